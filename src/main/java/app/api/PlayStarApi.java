/*
 * Turns each backend endpoint into a static method that fills a ParamDataDto, optionally wraps it
 * with paging through page, and funnels into post, which builds the URL and sends through
 * ApiRequest's createRequest. The ResponseTypeToken passed along decides which model the
 * callback's AppResponseDto carries. A few calls (fetchUserInfo, editNickname, reportInfo) wrap
 * the caller's callback so they can update AppStore or the Adjust state before passing the result
 * on. Fire-and-forget reports pass a null callback, so their outcome reaches no caller.
 */
package app.api;

import android.content.Context;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.model.ActiveTaskVo;
import com.quavonex.playstar.data.model.AppGlobalInfoDto;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CtmAccountExtDto;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.quavonex.playstar.data.model.ExitQuestionnaireDto;
import com.quavonex.playstar.data.model.ExitQuestionnaireVo;
import com.quavonex.playstar.data.model.FriendItemDto;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.data.model.PageBean;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.data.model.SignInDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.data.model.UserDto;
import com.quavonex.playstar.data.model.VipWelfareModel;
import com.quavonex.playstar.data.model.WatchVideoResultDto;
import com.quavonex.playstar.data.model.article.InformationPageDto;
import com.quavonex.playstar.data.model.mall.ExchangeRecordDto;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;
import com.quavonex.playstar.data.model.slot_machine.JoinSlotMachineDto;
import com.quavonex.playstar.data.model.slot_machine.RewardShowVo;
import com.quavonex.playstar.data.model.slot_machine.SlotMachineGoldDto;
import com.quavonex.playstar.data.model.slot_machine.SlotMachinePictureDto;

import com.apps.convert.model.ActiveExchangeGoldVo;
import com.apps.convert.model.ExchangeResultVo;
import com.apps.hidden.model.SurpriseBoxInfoVo;

import java.util.List;

import adjust.AdjustSdkHelper;
import app.AppContext;
import app.core.AppStore;
import app.core.EventPoster;
import callback.ResponseCallback;
import request.ApiRequest;
import reflect.ResponseTypeToken;

/**
 * The app's backend calls. Each one posts a ParameterDto to &lt;base&gt;/mapi/&lt;module&gt;/&lt;action&gt; and
 * hands the callback (which may be null) an AppResponseDto whose data is the caller's model, on the
 * main thread.
 */
public class PlayStarApi extends ApiRequest {

    /**
     * Sends one call to the app's base URL.
     */
    public static void post(Context context, String module, String action, ParameterDto body,
                            ResponseTypeToken token, ResponseCallback callback) {
        // The base URL is read on every call, so a change to it in AppContext takes effect from
        // the next request.
        String url = buildUrl(AppContext.getBaseUrl(), "mapi", module, action);
        // A null body becomes an empty ParameterDto, so getParamString is never handed null; every
        // no-argument call here passes (ParameterDto) null and relies on this. setBody must come
        // before send, which starts the request.
        createRequest(context, url, token, callback)
                .setBody(ParameterDto.getParamString(body == null ? new ParameterDto() : body))
                .send();
    }

    /**
     * Wraps bare data in a ParameterDto with no paging. Because a plain null would fit both
     * overloads and not compile, the no-argument calls cast it to ParameterDto.
     */
    public static void post(Context context, String module, String action, ParamDataDto data,
                            ResponseTypeToken token, ResponseCallback callback) {
        post(context, module, action, new ParameterDto(data), token, callback);
    }

    /**
     * Builds a paged envelope around the data; for example, page(data, 2, 20) sends a PageBean
     * with page 2 and pageSize 20 next to the data.
     */
    public static ParameterDto page(ParamDataDto data, int page, int pageSize) {
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = pageSize;
        return new ParameterDto(data, pageBean);
    }

    /**
     * For calls whose payload the caller ignores: the callback gets an AppResponseDto<Object>. The
     * empty braces create an anonymous subclass, so the full generic type is kept in its
     * superclass signature; every token in this class is built the same way.
     */
    public static ResponseTypeToken anyType() {
        return new ResponseTypeToken<AppResponseDto<Object>>() {
        };
    }

    // ==================== User ====================

    /**
     * Loads the user, keeps it in AppStore and tells the UI.
     */
    public static void fetchUserInfo(Context context) {
        // With a null callback only the side effects run: the user is saved and the UI event is
        // posted.
        fetchUserInfo(context, null);
    }

    public static void fetchUserInfo(final Context context, final ResponseCallback callback) {
        post(context, "user", "info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<UserDto>>() {
        }, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The unchecked cast holds because the token above asks for
                // AppResponseDto<UserDto>.
                AppResponseDto<UserDto> response = (AppResponseDto<UserDto>) data;
                // The user is kept only when both the response and its data are present, but the
                // caller's onSuccess below still runs when data is null.
                if (response != null && response.data != null) {
                    // Saves with the application context from AppContext rather than the context
                    // passed in.
                    AppStore.getInstance().saveUser(AppContext.getContext(), response.data);
                    // Posted after the save, so a UI that reads AppStore on this event sees the
                    // new user.
                    EventPoster.postUserUIEvent();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            // Errors pass straight through and leave AppStore untouched; with a null callback they
            // go nowhere.
            @Override
            public void onError(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onError(responseBean);
                }
            }
        });
    }

    public static void fetchShareInfo(Context context, ResponseCallback callback) {
        post(context, "user", "share_info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<CtmAccountExtDto>>() {
        }, callback);
    }

    /**
     * On success the new nickname is also kept in AppStore.
     */
    public static void editNickname(Context context, final String nickname, final ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.nickname = nickname;
        // The wrapper only exists to update the store; the response payload is unused, hence
        // anyType.
        post(context, "user", "edit_nickname", data, anyType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Stores the nickname captured at call time, not anything read from the response.
                // On error the store keeps the old nickname.
                AppStore.getInstance().updateNickname(nickname);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onError(responseBean);
                }
            }
        });
    }

    /**
     * Ends the session on the server; this method itself does not clear AppStore.
     */
    public static void logout(Context context, ResponseCallback callback) {
        post(context, "user", "logout", (ParameterDto) null, anyType(), callback);
    }

    /**
     * Cancels the account.
     */
    public static void logoutAccount(Context context, ResponseCallback callback) {
        post(context, "user", "cancel", (ParameterDto) null, anyType(), callback);
    }

    /**
     * The scheme travels in the remark field next to the invite code.
     */
    public static void sendBindInviteMsg(Context context, String inviteCode, String scheme) {
        ParamDataDto data = new ParamDataDto();
        data.inviteCode = inviteCode;
        data.remark = scheme;
        // Fire-and-forget: with no callback, a failed bind is not reported to the caller.
        post(context, "user", "bind_invite", data, anyType(), null);
    }

    public static void submitFeedback(Context context, String content, String email, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.content = content;
        data.email = email;
        post(context, "user", "feedback", data, anyType(), callback);
    }

    // ==================== App ====================

    public static void fetchGlobalInfo(Context context, ResponseCallback callback) {
        post(context, "app", "global_info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<AppGlobalInfoDto>>() {
        }, callback);
    }

    public static void reportInfo(Context context, String googleReferrer, String adjustAttribution) {
        ParamDataDto data = new ParamDataDto();
        data.google = googleReferrer;
        data.adjust = adjustAttribution;
        // Only onSuccess is overridden, so a failure runs the default onError, onFailure and
        // onFail chain, which ends empty. The mark is then not set, and the attribution will be
        // sent again later.
        post(context, "app", "report_info", data, anyType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Once the server holds the attribution, reportAttribution sends it no more.
                if (adjustAttribution != null && !adjustAttribution.isEmpty()) {
                    AdjustSdkHelper.markTrackerAttribution(context);
                }
            }
        });
    }

    public static void reportAppFirstInstall(Context context, String attribution, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        // The attribution is carried in the generic content field.
        data.content = attribution;
        post(context, "app", "first_install", data, anyType(), callback);
    }

    /**
     * Fire-and-forget analytics point; the type and id are sent as given.
     */
    public static void reportBuriedPoint(Context context, int type, String id) {
        ParamDataDto data = new ParamDataDto();
        data.type = type;
        data.id = id;
        post(context, "app", "buried_point", data, anyType(), null);
    }

    /**
     * The trade type id goes into the shared type field.
     */
    public static void reportInterfaceShow(Context context, int tradeTypeId) {
        ParamDataDto data = new ParamDataDto();
        data.type = tradeTypeId;
        post(context, "app", "interface_show", data, anyType(), null);
    }

    // ==================== Mall ====================

    public static void fetchWelfareLabels(Context context, ResponseCallback callback) {
        post(context, "welfare", "labels", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<LabelDto>>>() {
        }, callback);
    }

    /**
     * Goods of a category or matching a keyword, a page at a time.
     */
    public static void fetchWelfarePage(Context context, String keyword, String labelId, int page, int pageSize,
                                        ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.keyword = keyword;
        data.labelId = labelId;
        // Both keyword and labelId are put in the data, and the paging is added around it; the
        // server picks how to combine them.
        post(context, "welfare", "page", page(data, page, pageSize), new ResponseTypeToken<AppResponseDto<List<GoodsInfoModel>>>() {
        }, callback);
    }

    public static void clickWelfare(Context context, String goodsId) {
        ParamDataDto data = new ParamDataDto();
        data.goodsId = goodsId;
        // Click report with no callback, so its result is dropped.
        post(context, "welfare", "click", data, anyType(), null);
    }

    /**
     * content carries what the goods asks for (an e-mail address for jump type 1).
     */
    public static void exchangeWelfare(Context context, String goodsId, String content, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.goodsId = goodsId;
        data.content = content;
        post(context, "welfare", "exchange", data, new ResponseTypeToken<AppResponseDto<GoodsInfoModel>>() {
        }, callback);
    }

    public static void fetchExchangeRecords(Context context, int page, int pageSize, ResponseCallback callback) {
        // Only paging is sent, around an empty ParamDataDto.
        post(context, "welfare", "records", page(new ParamDataDto(), page, pageSize),
                new ResponseTypeToken<AppResponseDto<List<ExchangeRecordDto>>>() {
                }, callback);
    }

    // ==================== Articles ====================

    public static void fetchInformationLabels(Context context, ResponseCallback callback) {
        post(context, "information", "labels", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<LabelDto>>>() {
        }, callback);
    }

    public static void fetchInformationPage(Context context, String labelId, int page, int pageSize, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.labelId = labelId;
        // Same shape as fetchWelfarePage, filtered by label only.
        post(context, "information", "page", page(data, page, pageSize),
                new ResponseTypeToken<AppResponseDto<List<InformationPageDto>>>() {
                }, callback);
    }

    // ==================== Tasks ====================

    /**
     * The novice tasks.
     */
    public static void fetchTaskList(Context context, ResponseCallback callback) {
        post(context, "task", "new_user_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<DailyTaskDto>>>() {
        }, callback);
    }

    public static void fetchDailyTaskList(Context context, ResponseCallback callback) {
        post(context, "task", "daily_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<DailyTaskDto>>>() {
        }, callback);
    }

    public static void fetchActiveTaskList(Context context, ResponseCallback callback) {
        post(context, "task", "active_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<ActiveTaskVo>>>() {
        }, callback);
    }

    /**
     * The three public reward calls differ only in the action name and share receiveTaskReward, so
     * all three return a TaskRewardVo.
     */
    public static void receiveNewUserTaskReward(Context context, String taskId, ResponseCallback callback) {
        receiveTaskReward(context, "receive_new_user", taskId, callback);
    }

    public static void receiveDailyTaskReward(Context context, String taskId, ResponseCallback callback) {
        receiveTaskReward(context, "receive_daily", taskId, callback);
    }

    public static void receiveActiveTaskReward(Context context, String taskId, ResponseCallback callback) {
        receiveTaskReward(context, "receive_active", taskId, callback);
    }

    /**
     * Sends the task id to the task module under the given action.
     */
    private static void receiveTaskReward(Context context, String action, String taskId, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.taskId = taskId;
        post(context, "task", action, data, new ResponseTypeToken<AppResponseDto<TaskRewardVo>>() {
        }, callback);
    }

    /**
     * Tells the server that a rewarded video of the module was watched; the data is the reward.
     */
    public static void watchVideoByModule(Context context, int moduleKey, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.moduleKey = moduleKey;
        watchVideo(context, data, callback);
    }

    /**
     * Public so callers can send a ParamDataDto with other fields besides moduleKey;
     * watchVideoByModule is the moduleKey-only form.
     */
    public static void watchVideo(Context context, ParamDataDto data, ResponseCallback callback) {
        post(context, "task", "watch_video", data, new ResponseTypeToken<AppResponseDto<WatchVideoResultDto>>() {
        }, callback);
    }

    // ==================== Sign-in, friends, questionnaire, VIP ====================

    public static void fetchSignInTasks(Context context, ResponseCallback callback) {
        post(context, "sign", "list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<SignInDto>>>() {
        }, callback);
    }

    /**
     * signType 1 signs today in, 2 claims the doubled amount after a video.
     */
    public static void receiveSignInReward(Context context, int signType, ResponseCallback callback) {
        // The sign type is sent unchecked, so values other than 1 and 2 go to the server as they
        // are.
        ParamDataDto data = new ParamDataDto();
        data.signType = signType;
        post(context, "sign", "receive", data, new ResponseTypeToken<AppResponseDto<TaskRewardVo>>() {
        }, callback);
    }

    public static void fetchFriendList(Context context, ResponseCallback callback) {
        post(context, "friend", "list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<FriendItemDto>>>() {
        }, callback);
    }

    /**
     * The friend id is an int here, unlike the string ids of the other calls.
     */
    public static void receiveShareReward(Context context, int friendId, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.friendId = friendId;
        post(context, "friend", "receive", data, new ResponseTypeToken<AppResponseDto<TaskRewardVo>>() {
        }, callback);
    }

    public static void fetchQuestionnairePage(Context context, ResponseCallback callback) {
        post(context, "questionnaire", "list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<ExitQuestionnaireVo>>>() {
        }, callback);
    }

    public static void submitQuestionnaireEscalation(Context context, List<ExitQuestionnaireDto> answers, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        // The answer list is sent whole under questionnaireDtoList.
        data.questionnaireDtoList = answers;
        post(context, "questionnaire", "submit", data, anyType(), callback);
    }

    public static void fetchWelfareInfo(Context context, ResponseCallback callback) {
        post(context, "vip", "info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<VipWelfareModel>>() {
        }, callback);
    }

    public static void fetchDailyWelfare(Context context, ResponseCallback callback) {
        post(context, "vip", "daily", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<RewardVo>>>() {
        }, callback);
    }

    // ==================== Slot machine ====================

    public static void fetchSlotImages(Context context, ResponseCallback callback) {
        post(context, "slot", "images", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<SlotMachinePictureDto>>>() {
        }, callback);
    }

    public static void fetchSlotJoinInfo(Context context, ResponseCallback callback) {
        post(context, "slot", "join_info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<JoinSlotMachineDto>>() {
        }, callback);
    }

    public static void fetchSlotRewardList(Context context, ResponseCallback callback) {
        post(context, "slot", "reward_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<RewardShowVo>>>() {
        }, callback);
    }

    /**
     * The spin numbers after which a video is offered.
     */
    public static void fetchSlotVideoList(Context context, ResponseCallback callback) {
        // The payload is a list of spin counts, parsed as Integers.
        post(context, "slot", "video_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<Integer>>>() {
        }, callback);
    }

    public static void fetchSlotGoldTask(Context context, ResponseCallback callback) {
        post(context, "slot", "gold_task", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<SlotMachineGoldDto>>() {
        }, callback);
    }

    public static void joinSlotMachine(Context context, ResponseCallback callback) {
        // Returns the same JoinSlotMachineDto type as fetchSlotJoinInfo, so callers can refresh
        // from either response.
        post(context, "slot", "join", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<JoinSlotMachineDto>>() {
        }, callback);
    }

    public static void receiveSlotGold(Context context, ResponseCallback callback) {
        // Returns the same SlotMachineGoldDto type as fetchSlotGoldTask.
        post(context, "slot", "receive_gold", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<SlotMachineGoldDto>>() {
        }, callback);
    }

    // ==================== Activeness, rookie gift, surprise box, push ====================

    public static void fetchActiveExchangeList(Context context, ResponseCallback callback) {
        post(context, "active", "exchange_list", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<ActiveExchangeGoldVo>>>() {
        }, callback);
    }

    public static void exchangeActiveGold(Context context, String id, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.id = id;
        post(context, "active", "exchange_gold", data, new ResponseTypeToken<AppResponseDto<ExchangeResultVo>>() {
        }, callback);
    }

    public static void fetchNewUserGift(Context context, ResponseCallback callback) {
        // The reward model is written fully qualified because it is not imported.
        post(context, "task", "new_user_gift", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<List<com.apps.rookie.model.NewUserRewardDto>>>() {
        }, callback);
    }

    public static void receiveNewUserGift(Context context, String categoryId, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.categoryId = categoryId;
        post(context, "task", "receive_new_user_gift", data, new ResponseTypeToken<AppResponseDto<TaskRewardVo>>() {
        }, callback);
    }

    public static void fetchSurpriseBoxInfo(Context context, ResponseCallback callback) {
        // HiddenBoxLauncher calls this and opens the dialog only when the response is non-null.
        post(context, "box", "info", (ParameterDto) null, new ResponseTypeToken<AppResponseDto<SurpriseBoxInfoVo>>() {
        }, callback);
    }

    public static void uploadPushToken(Context context, String token) {
        ParamDataDto data = new ParamDataDto();
        // The push token is sent in flashToken, with no callback, so a failed upload is not seen
        // by the caller.
        data.flashToken = token;
        post(context, "user", "push_token", data, anyType(), null);
    }
}
