/*
 * Derives slot machine values from the global info held by AppStore, and falls back to fixed
 * values when it is absent. The free-play check compares a join count with the configured number
 * of free plays. The step and index methods turn a result picture id into how many positions the
 * reel must move from the current picture.
 */
package app.core;

import com.quavonex.playstar.data.model.AppGlobalInfoDto;
import com.quavonex.playstar.data.model.slot_machine.JoinSlotMachineDto;
import com.quavonex.playstar.data.model.slot_machine.SlotMachinePictureDto;

import java.util.List;
import java.util.Random;

import collection.ListUtils;

public class SlotMachineHelper {

    public static SlotMachineHelper instance;

    public static SlotMachineHelper getInstance() {
        // Lazy singleton: the second null check inside the lock stops two threads that both passed
        // the first check from each creating an instance.
        if (instance == null) {
            synchronized (SlotMachineHelper.class) {
                if (instance == null) {
                    instance = new SlotMachineHelper();
                }
            }
        }
        return instance;
    }

    // 是否还可以免费投币
    public boolean canJoinFree(JoinSlotMachineDto joinSlotMachineDto) {
        if (joinSlotMachineDto == null) {
            return false;
        }
        // Without global info, the free number is 0, so any non-negative join count gives false.
        return joinSlotMachineDto.getFreeJoinCount() < getFreeJoinNum();
    }

    // 获取免费投注的时间间隔
    public long getFreeTimeMillis() {
        AppGlobalInfoDto appGlobalInfoDto = AppStore.getInstance().getAppGlobalInfo();
        // Converts seconds to milliseconds, e.g. 5 gives 5,000; the fallback is 3,000.
        return appGlobalInfoDto == null ? 3 * 1000 : appGlobalInfoDto.getSlotMachineFreeTime() * 1000;
    }

    // 获取免费投注的次数
    public int getFreeJoinNum() {
        AppGlobalInfoDto appGlobalInfoDto = AppStore.getInstance().getAppGlobalInfo();
        return appGlobalInfoDto == null ? 0 : appGlobalInfoDto.getSlotMachineFreeJoinNum();
    }

    // 获取转动的时间
    public long getSpinDurationMillis() {
        AppGlobalInfoDto appGlobalInfoDto = AppStore.getInstance().getAppGlobalInfo();
        int millis = 0;
        if (appGlobalInfoDto == null) {
            millis = 3;
            AppUtils.logMessage(millis + "秒");
            return millis * 1000;
        }
        int slotMachineSpeedEnd = appGlobalInfoDto.getSlotMachineSpeedEnd();
        Random random = new Random();
        // nextInt needs a positive bound, so a configured end of 0 or less throws. End 8 yields
        // 1..8, and the cap below turns 5 to 8 into 5 seconds.
        int i = random.nextInt(slotMachineSpeedEnd) + 1;
        int millis1 = Math.min(i, 5);
        AppUtils.logMessage(millis1 + "秒");
        return millis1 * 1000;
    }

    // 计算从当前图片转到目标索引需要的步数
    public int getSpinSteps(List<SlotMachinePictureDto> slotPictureList, SlotMachinePictureDto currentPicture, int index) {
        if (ListUtils.isEmpty(slotPictureList)) {
            // With an empty list, the target index itself is used as the step count.
            return index;
        }
        // 当前图片在列表中的索引
        int currentIndex = slotPictureList.indexOf(currentPicture);
        int count;
        if (currentIndex < index) {
            count = index - currentIndex;
        } else {
            // Wraps past the end, e.g. size 8, current 6, target 2 gives 2 + (8 - 6) = 4. An equal
            // index gives a full lap of size steps.
            count = index + (slotPictureList.size() - currentIndex);
        }
        return count;
    }

    // 根据id查找图片索引，找不到时返回0
    public int getPictureIndex(List<SlotMachinePictureDto> pictureList, int resultId) {
        if (ListUtils.isEmpty(pictureList)) {
            // An empty list gives -1, while a missing id in a non-empty list gives 0, the same as
            // a match on the first picture.
            return -1;
        }
        int index = 0;
        for (int i = 0; i < pictureList.size(); i++) {
            SlotMachinePictureDto slotMachinePictureDto = pictureList.get(i);
            if (slotMachinePictureDto.getId() == resultId) {
                index = i;
                break;
            }
        }
        return index;
    }

}
