/*
 * Holds, as one shared instance, the puzzle list fetched from the server and the puzzle the user
 * is on. fetchPuzzles fills puzzleList, drops puzzles without levels, moves the app default puzzle
 * to the front, requests each level image not already decodable on disk, and sets currentPuzzle;
 * until a fetch succeeds the lookups return null. Level images are found through buildImageKey,
 * whose key maps in AppPrefs to a local file path. splitImage and shuffleDebris turn a level
 * bitmap into a shuffled grid of pieces, and the select methods move currentPuzzle through
 * puzzleList and persist its id as the user's default.
 */
package app.puzzle;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.base.GuardedHandler;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.puzzle.model.PuzzleImageDebrisInfo;
import com.apps.puzzle.model.PuzzleInfoVo;
import com.apps.puzzle.model.PuzzleLevelInfoVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.constant.LoadingAction;
import com.quavonex.playstar.data.model.AppResponseDto;

import app.core.AppPrefs;
import app.core.AppStore;
import app.core.EventPoster;

import http.HttpRequest;

import api.PuzzleApi;

import callback.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.AppContext;

import collection.ListUtils;

import util.StringEncoder;

import image.BitmapDecoder;

import utils.CrashFileWriter;
import util.ToastUtils;

public class PuzzleManager {

    private static PuzzleManager instance;
    private List<PuzzleInfoVo> puzzleList;
    private boolean loading;
    private PuzzleInfoVo currentPuzzle;

    private PuzzleManager(){

    }

    /**
     * Lazily creates the single instance, locking on the class only while instance is still null.
     */
    public static PuzzleManager getInstance(){
        if(instance == null){
            synchronized (PuzzleManager.class){
                if(instance == null){
                    instance = new PuzzleManager();
                }
            }
        }
        return instance;
    }

    public void release(){
        // Drops the fetched puzzles, so the next puzzle screen fetches them afresh.
        puzzleList = null;
        currentPuzzle = null;
        loading = false;
    }

    /**
     * Cuts the bitmap into width columns by height rows, numbered from 1 in row-major order, and
     * gives each piece the total count. Piece size is the integer quotient, so leftover pixels on
     * the right and bottom are dropped. For example, a 301×200 image at width 3 and height 2 gives
     * 100×100 pieces, and the piece at row 2, column 3 is number 3·1+3 = 6, cropped from x 200, y
     * 100. A null bitmap yields an empty list.
     */
    public List<PuzzleImageDebrisInfo> splitImage(Bitmap originImage, int width, int height){
        List<PuzzleImageDebrisInfo> result = new ArrayList<>();
        if(originImage == null){
            return result;
        }
        int size = width*height;

        int w = originImage.getWidth()/width;
        int h = originImage.getHeight()/height;

        for(int i = 1 ; i<=height ;i++){
            for(int j = 1 ; j<=width ; j++){
                PuzzleImageDebrisInfo debris = new PuzzleImageDebrisInfo(width*(i-1) + j, size, Bitmap.createBitmap(originImage, (j-1)*w, (i-1)*h, w, h));
                result.add(debris);
            }
        }
        return result;
    }

    /**
     * Shuffles the list in place, then limits how many pieces report isCorrectPosition for their
     * index.
     */
    public void shuffleDebris(List<PuzzleImageDebrisInfo> res){
        Collections.shuffle(res);
        ensureScrambled(res);
    }

    // Leaves at most two pieces in their correct slot, reshuffling the rest among themselves
    private void ensureScrambled(List<PuzzleImageDebrisInfo> res){
        // The first pass collects each piece whose isCorrectPosition is true for its current
        // index; two or fewer such pieces are accepted as they are.
        List<PuzzleImageDebrisInfo> correctPosition = new ArrayList<>();
        for(int i = 0 ; i < res.size() ; i++){
            PuzzleImageDebrisInfo debris = res.get(i);
            if(debris.isCorrectPosition(i)){
                correctPosition.add(debris);
            }
        }
        // Debug builds show the count as a toast.
        if(!AppContext.isRelease()) {
            ToastUtils.show("初始队列中，碎片正确数量：" + correctPosition.size());
        }
        if(correctPosition.size() <= 2){
            return;
        }
        if(!AppContext.isRelease()) {
            ToastUtils.show("正确数量大于2，调整位置");
        }
        // The correct pieces are shuffled among themselves and written back, in that order, into
        // the slots that report correct, scanning from the front. With A, B and C correct in slots
        // 0, 4 and 7 and shuffled to C, A, B, slot 0 gets C, slot 4 gets A and slot 7 gets B. Each
        // slot is visited before it changes, so the list empties in one pass, and the break plus
        // the while condition end both loops.
        Collections.shuffle(correctPosition);
        while(correctPosition.size() > 2){
            for(int i = 0 ; i < res.size() ; i++){
                if (res.get(i).isCorrectPosition(i)) {
                    res.set(i, correctPosition.remove(0));
                    if(correctPosition.isEmpty()){
                        break;
                    }
                }
            }
        }
        // A shuffle can leave pieces where they report correct, so the count is taken again and
        // the method repeats while more than two remain.
        int count = 0;
        for(int i = 0 ; i < res.size() ; i++){
            if(res.get(i).isCorrectPosition(i)){
                count++;
            }
        }
        if(count > 2){
            ensureScrambled(res);
        }
    }

    /**
     * Builds the key with the user's default puzzle id from AppStore.
     */
    public void deleteLevelImage(PuzzleLevelInfoVo level) {
        deleteLevelImage(AppStore.getInstance().getUserDefaultPuzzleId(), level);
    }

    private void deleteLevelImage(int puzzleId, PuzzleLevelInfoVo level) {
        if (level == null) {
            return;
        }
        // The stored path is looked up by the same key the download used. The level leaves the
        // current puzzle's list only when a file existed and delete was called, whatever delete
        // returned.
        String key = buildImageKey(puzzleId, level);
        String imagePath = AppPrefs.getPhoneScopedString(AppContext.getContext(), key);
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
            if (currentPuzzle != null && !ListUtils.isEmpty(currentPuzzle.getList())) {
                currentPuzzle.getList().remove(level);
            }
        }
    }

    /**
     * Prefers the held currentPuzzle, then the puzzle matching the user's default id that has
     * levels, then the first entry of puzzleList. Returns null when no list is held or the list is
     * empty.
     */
    private PuzzleInfoVo resolveCurrentPuzzle() {
        if (currentPuzzle != null) {
            return currentPuzzle;
        }

        if (ListUtils.isEmpty(puzzleList)) {
            return null;
        }

        int id = AppStore.getInstance().getUserDefaultPuzzleId();
        PuzzleInfoVo defaultPuzzle = null;
        for (PuzzleInfoVo puzzle: puzzleList) {
            if (puzzle.getId() == id) {
                if (!ListUtils.isEmpty(puzzle.getList())) {
                    defaultPuzzle  = puzzle;
                    break;
                }
            }
        }
        return defaultPuzzle == null ? ListUtils.get(puzzleList, 0) : defaultPuzzle;
    }

    /**
     * Caches the resolved puzzle, so later calls keep it until release or a select method changes
     * it.
     */
    public PuzzleInfoVo getCurrentPuzzle() {
        if(currentPuzzle==null)
            currentPuzzle = resolveCurrentPuzzle();
        return currentPuzzle;
    }

    /**
     * 获取最适合的下一个未完成的关卡
     */
    public PuzzleLevelInfoVo getNextUnclearedLevel() {
        // resolveCurrentPuzzle hands back a held currentPuzzle unchanged, so only a null
        // currentPuzzle is actually replaced here.
        if(currentPuzzle == null || ListUtils.isEmpty(currentPuzzle.getList())){
            currentPuzzle = resolveCurrentPuzzle();
        }
        if(currentPuzzle == null || ListUtils.isEmpty(currentPuzzle.getList())){
            return null;
        }
        // Sorts the held list itself by ascending levelNum, so other callers see the new order
        // too. It then returns the first uncleared level, or the lowest-numbered level when all
        // are cleared. For example, levels 3 cleared, 1 cleared and 2 uncleared sort to 1, 2, 3
        // and give 2.
        Collections.sort(currentPuzzle.getList(), new Comparator<PuzzleLevelInfoVo>() {
            @Override
            public int compare(PuzzleLevelInfoVo o1, PuzzleLevelInfoVo o2) {
                return Integer.compare(o1.getLevelNum(), o2.getLevelNum());
            }
        });

        PuzzleLevelInfoVo nextLevel = currentPuzzle.getList().get(0);
        for (PuzzleLevelInfoVo level : currentPuzzle.getList()) {
            if (!level.isCleared()) {
                nextLevel = level;
                break;
            }
        }
        return nextLevel;
    }

    /**
     * 生成本地路径
     */
    public String buildImageKey(int puzzleId, PuzzleLevelInfoVo levelInfoVo) {
        // The key is C, the puzzle id, L, the level number, an underscore, then StringEncoder
        // output for the image URL with the level number appended. Puzzle 5, level 2 gives "C5L2_"
        // plus the encoding of the URL followed by "2". A changed image URL therefore yields a new
        // key and a new download.
        int levelNum = levelInfoVo.getLevelNum();
        return String.format("C%sL%s_%s", puzzleId, levelNum, StringEncoder.encode(levelInfoVo.getImage() + levelNum));
    }

    /**
     * 从本地获取图片
     */
    public Bitmap loadLevelBitmap(int puzzleId, PuzzleLevelInfoVo levelInfoVo) {
        // Returns null for a null level, an empty image value, or no file at the stored path;
        // otherwise it returns whatever BitmapDecoder.decode gives.
        Bitmap bitmap = null;
        if (levelInfoVo != null) {
            String imageKey = levelInfoVo.getImage();
            if (!TextUtils.isEmpty(imageKey)) {
                String key = buildImageKey(puzzleId, levelInfoVo);
                String path = AppPrefs.getPhoneScopedString(AppContext.getContext(), key);
                if (CrashFileWriter.exists(path)) {
                    bitmap = BitmapDecoder.decode(path);
                }
            }
        }
        return bitmap;
    }

    public String getCurrentPuzzleName() {
        // Empty string when no puzzle is held.
        return currentPuzzle != null ? currentPuzzle.getName() : "";
    }

    public void fetchPuzzles() {

        // loading is set before the request and cleared in both callbacks.
        loading = true;
        PuzzleApi.getPuzzleList(AppContext.getContext(), new ResponseCallback<AppResponseDto<List<PuzzleInfoVo>>>() {
            @Override
            public void onFailure(ResponseBean responseBean) {
                loading = false;
            }

            @Override
            public void onSuccess(AppResponseDto<List<PuzzleInfoVo>> tAppResponseDto) {
                loading = false;
                if (tAppResponseDto != null && tAppResponseDto.data != null) {
                    List<PuzzleInfoVo> list = tAppResponseDto.data;
                    // Puzzles with no levels are removed in place through the iterator, so removal
                    // does not disturb the loop. The filtered list becomes puzzleList.
                    Iterator<PuzzleInfoVo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        PuzzleInfoVo puzzle = iterator.next();
                        if (ListUtils.isEmpty(puzzle.getList())) {
                            iterator.remove();
                        }
                    }
                    puzzleList = list;

                    // The total level count is posted for the image action before any of those
                    // level downloads starts.
                    int totalCount = 0;
                    for (PuzzleInfoVo puzzle : list) {
                        if (!ListUtils.isEmpty(puzzle.getList())) {
                            totalCount += puzzle.getList().size();
                        }
                    }
                    EventPoster.postLoadingTotalNumIncrease(LoadingAction.ACTION_PUZZLE_IMAGE, totalCount);
                    PuzzleInfoVo defaultPuzzle = null;
                    // Matches the app default id from AppStore, not the user's; with several
                    // matches the last one wins. The match is moved to the front only after the
                    // loop, so the loop never walks a list it is changing.
                    for (PuzzleInfoVo puzzle : list) {
                        if (puzzle.getId() == AppStore.getInstance().getAppDefaultPuzzleId()) {
                            defaultPuzzle = puzzle;
                        }
                        if (!ListUtils.isEmpty(puzzle.getList())) {
                            for (PuzzleLevelInfoVo level : puzzle.getList()) {
                                downloadLevelImage(puzzle.getId(), level);
                            }
                        }
                    }
                    if(defaultPuzzle != null){
                        list.remove(defaultPuzzle);
                        list.add(0, defaultPuzzle);
                    }
                    // resolveCurrentPuzzle returns an already held currentPuzzle, so a new choice
                    // is made here only when none is held.
                    currentPuzzle = resolveCurrentPuzzle();
                }
                // The puzzle info success event is posted for any successful response, even one
                // without data; a failure posts nothing.
                EventPoster.postLoadingSuccessEvent(LoadingAction.ACTION_PUZZLE_INFO.getName());
            }
        });
    }

    public boolean selectPreviousPuzzle() {
        if (puzzleList != null && currentPuzzle != null) {
            // An indexOf of −1 (puzzle not in the list) is caught by the same check as the first
            // position; both show a toast and return false.
            int position = puzzleList.indexOf(currentPuzzle);
            if (position <= 0) {
                ToastUtils.show(AppContext.getString(R.string.puzzle_right_more));
                return false;
            } else {
                currentPuzzle = puzzleList.get(position - 1);
                // The new choice is saved as the user's default puzzle id, which later keys and
                // resolves use.
                AppStore.getInstance().setUserDefaultPuzzleId(currentPuzzle.getId());
            }
            return true;
        }
        return false;
    }

    public boolean selectNextPuzzle() {
        if (puzzleList != null && currentPuzzle != null) {
            int position = puzzleList.indexOf(currentPuzzle);
            // Stops at the last entry or when the held puzzle is not in the list.
            if (position + 1 == puzzleList.size() || position == -1) {
                ToastUtils.show(AppContext.getString(R.string.puzzle_left_more));
                return false;
            } else {
                currentPuzzle = puzzleList.get(position + 1);
                AppStore.getInstance().setUserDefaultPuzzleId(currentPuzzle.getId());
            }
            return true;
        }
        return false;
    }

    private void downloadLevelImage(int puzzleId, PuzzleLevelInfoVo level) {
        // A null level still posts one image success event, as a level already on disk does.
        if (level == null) {
            EventPoster.postLoadingSuccessEvent(LoadingAction.ACTION_PUZZLE_IMAGE.getName());
            return;
        }
        String key = buildImageKey(puzzleId, level);
        String imagePath = AppPrefs.getPhoneScopedString(AppContext.getContext(), key);
        // A download starts when the stored path has no file or the file does not decode.
        // ImageLoadCallback carries the key so the saved file is recorded under it. Requests are
        // tagged with the context's string form and show no error toast.
        if (!CrashFileWriter.exists(imagePath) || BitmapDecoder.decode(imagePath) == null) {
            String url = level.getImage();
            HttpRequest.create().setUrl(url).setListener(new ImageLoadCallback(this, key, url))
                    .setRequestTag(AppContext.getContext().toString())
                    .setShowErrorToast(false)
                    .execute();
        } else {
            EventPoster.postLoadingSuccessEvent(LoadingAction.ACTION_PUZZLE_IMAGE.getName());
        }
    }

    /**
     * Adds the new level before removing the old one from the held puzzle, creating the list if it
     * is missing. The old level is then marked cleared whether or not a puzzle is held, and the
     * new level's image is fetched under the user's default puzzle id.
     */
    public void replaceLevel(PuzzleLevelInfoVo oldLevel, PuzzleLevelInfoVo newLevel) {
        if (currentPuzzle != null) {
            if (currentPuzzle.getList() == null) {
                currentPuzzle.setList(new ArrayList<PuzzleLevelInfoVo>());
            }
            currentPuzzle.getList().add(newLevel);
            currentPuzzle.getList().remove(oldLevel);
        }
        if (oldLevel != null) {
            oldLevel.setCleared(true);
        }
        int id = AppStore.getInstance().getUserDefaultPuzzleId();
        downloadLevelImage(id, newLevel);
    }

    /**
     * Saves the level's stored bitmap, which may be null, to the gallery with a handler on the
     * main looper. On success it shows a toast and deletes the local file, which also removes the
     * level from the held puzzle.
     */
    public boolean saveLevelToGallery(int puzzleId, PuzzleLevelInfoVo level) {
        Bitmap bitmap = PuzzleManager.getInstance().loadLevelBitmap(puzzleId, level);
        GuardedHandler handler = new GuardedHandler(AppContext.getMainHandler().getLooper());
        boolean s = BitmapDecoder.saveToGallery(AppContext.getContext(), bitmap, handler);
        if (s) {
            ToastUtils.show(AppContext.getString(R.string.puzzle_save_success));
            deleteLevelImage(puzzleId, level);
        }
        return s;
    }
}
