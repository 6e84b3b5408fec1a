package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.StubServer;
import support.AppRun;

/**
 * The start example, not a test: the host's part of a start. It starts the stand-in server, launches
 * the app from its launcher under Robolectric, agrees to the consent dialog as a user would, lands on
 * the main screen and prints what it shows; target/start-screen.png is a picture of that window.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.output.file=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppRun.startServer();
        System.out.println("stand-in server: " + server.getUrl());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(500);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("consent dialog: " + AppRun.texts(consent.getWindow().getDecorView()));
        AppRun.click(welcome, welcome.getString(R.string.agree));
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        AppRun.idle(3000);
        AppRun.click(main, "Skip");
        View root = main.getWindow().getDecorView();
        System.out.println("main screen: " + AppRun.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-screen.png");
        server.stop();
    }
}
