/*
 * Runs an exit questionnaire that the user must complete before the dialog closes. initData
 * fetches the questions into the ExitQuestionAdapter, and initView attaches that adapter to the
 * list and wires the submit and close views. Submitting needs at least as many selections as there
 * are questions. Each selected item is then converted to an ExitQuestionnaireDto and posted. Only
 * a successful post or a failed fetch dismisses the dialog, and getAdapter lazily creates the one
 * adapter all these steps share.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ExitQuestionnaireDto;
import com.quavonex.playstar.data.model.ExitQuestionnaireVo;
import com.quavonex.playstar.ui.adapter.ExitQuestionAdapter;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

import util.ToastUtils;

import collection.ListUtils;

import app.api.PlayStarApi;

public class ExitQuestionDialog extends BaseDialog {

    private ExitQuestionAdapter mAdapter;


    /**
     * Not cancelable, and iv_close only shows a tip. Within this class, dismiss is called only
     * after a successful submit or a failed questionnaire fetch.
     */
    public ExitQuestionDialog(@NonNull Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Lazy creation means initData and initView use the same instance in whichever order they run.
     */
    private ExitQuestionAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ExitQuestionAdapter();
        }
        return mAdapter;
    }

    /**
     * Returns without a request when nothing is selected. Each selected question becomes one DTO
     * carrying its id, check index, topic and chosen answer. A failed post does nothing, so the
     * dialog stays open and the user can submit again.
     */
    private void processSubmitQuestionAnswer() {

        List<ExitQuestionnaireVo> selectedList = getAdapter().getSelectManager().getSelectedList();
        if (ListUtils.isEmpty(selectedList)) {
            return;
        }

        List<ExitQuestionnaireDto> submitList = new ArrayList<>();
        for (ExitQuestionnaireVo vo : selectedList) {
            submitList.add(new ExitQuestionnaireDto(vo.getId(), vo.getCheckIndex(), vo.getQuestionnaireTopic(), vo.getCheckAnswer()));
        }

        PlayStarApi.submitQuestionnaireEscalation(getOwnerActivity(), submitList, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(AppContext.getString(R.string.exit_questionnaire_submit_success));
                dismiss();
            }

            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });

    }

    private void requestExitQuestionnaireInfo() {

        PlayStarApi.fetchQuestionnairePage(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object value) {
                // A null value leaves the list as it was and keeps the dialog open.
                if (value == null) {
                    return;
                }
                // The response's data field is cast unchecked to a list of ExitQuestionnaireVo and
                // handed to the adapter as its full data set.
                List<ExitQuestionnaireVo> list = (List<ExitQuestionnaireVo>) ((AppResponseDto) value).data;
                getAdapter().getDataHolder().setDataList(list);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {
                // A failed fetch is one of only two places where this class closes the
                // uncancelable dialog.
                dismiss();
            }
        });

    }


    @Override
    public void initData() {
        requestExitQuestionnaireInfo();
    }

    @Override
    public void initView() {

        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(getAdapter());

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_operation: {
                // Example: with 5 questions and 4 selections the tip is shown and nothing is sent.
                // With 5 of 5 the answers are submitted.
                List<ExitQuestionnaireVo> selectedList = getAdapter().getSelectManager().getSelectedList();
                int dataCount = getAdapter().getDataHolder().size();
                if (ListUtils.size(selectedList) < dataCount) {
                    ToastUtils.show(AppContext.getString(R.string.exit_questionnaire_tip));
                    return;
                }
                processSubmitQuestionAnswer();
                break;
            }
            case R.id.iv_close: {
                // Close only repeats the tip and never dismisses, so the user must answer to
                // leave.
                ToastUtils.show(AppContext.getString(R.string.exit_questionnaire_tip));
                break;
            }
            default:
                break;
        }

    }


    @Override
    public int onCreateLayoutId() {
        return R.layout.dilaog_exit_question;
    }

}
