/*
 * IOAID that reports itself unsupported and answers each doGet with an "Unsupported" error,
 * synchronously on the caller's thread; a null callback is ignored.
 */
package oaid;

import com.github.gzuliyujiang.oaid.IGetter;
import com.github.gzuliyujiang.oaid.IOAID;
import com.github.gzuliyujiang.oaid.OAIDException;

/**
 * 不支持 OAID 时使用的实现，总是回调错误
 */
public class UnsupportedOaidProvider implements IOAID {
    @Override
    public void doGet(IGetter callback) {
        if (callback == null) {
            return;
        }
        callback.onOAIDGetError(new OAIDException("Unsupported"));
    }

    @Override
    public boolean supported() {
        return false;
    }
}
