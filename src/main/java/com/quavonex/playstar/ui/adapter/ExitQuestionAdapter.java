/*
 * Shows exit questionnaire items, each a topic with up to four answer options that the user picks
 * by tapping. The adapter puts its SelectManager in multiple mode. Each ExitQuestionViewHolder
 * shows or hides the four answer rows from the item's option flags and draws checked states
 * through bindAnswers. On a tap it records the chosen index in the ExitQuestionnaireVo, redraws,
 * and marks that question's position selected.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.ExitQuestionnaireVo;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import ui.ViewUtils;

public class ExitQuestionAdapter extends BaseRecyclerAdapter<ExitQuestionnaireVo> {
    public ExitQuestionAdapter() {
        // The mode is set in the constructor so it is in place before the first click reaches
        // setSelected.
        getSelectManager().setSelectMode(SelectManager.SelectMode.MULTIPLE);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<ExitQuestionnaireVo> viewHolder, ExitQuestionnaireVo data, int position) {

    }

    @Override
    public BaseRecyclerViewHolder<ExitQuestionnaireVo> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        return new ExitQuestionViewHolder(viewGroup);
    }

    /**
     * The four answer groups are built the same way: a check icon, a content text and the
     * enclosing clickable layout.
     */
    public final static class ExitQuestionViewHolder extends BaseRecyclerViewHolder<ExitQuestionnaireVo> {
        private TextView titleView;
        private ImageView answerCheck1;
        protected TextView answerContent1;
        private LinearLayout layoutAnswer1;
        private ImageView answerCheck2;
        protected TextView answerContent2;
        private LinearLayout layoutAnswer2;
        private ImageView answerCheck3;
        protected TextView answerContent3;
        private LinearLayout layoutAnswer3;
        private ImageView answerCheck4;
        protected TextView answerContent4;
        private LinearLayout layoutAnswer4;

        @Override
        public void onInit() {
            titleView = findViewById(R.id.tv_title);

            answerCheck1 = findViewById(R.id.iv_answer_check_1);
            answerContent1 = findViewById(R.id.tv_answer_content_1);
            layoutAnswer1 = findViewById(R.id.layout_answer_1);

            answerCheck2 = findViewById(R.id.iv_answer_check_2);
            answerContent2 = findViewById(R.id.tv_answer_content_2);
            layoutAnswer2 = findViewById(R.id.layout_answer_2);

            answerCheck3 = findViewById(R.id.iv_answer_check_3);
            answerContent3 = findViewById(R.id.tv_answer_content_3);
            layoutAnswer3 = findViewById(R.id.layout_answer_3);

            answerCheck4 = findViewById(R.id.iv_answer_check_4);
            answerContent4 = findViewById(R.id.tv_answer_content_4);
            layoutAnswer4 = findViewById(R.id.layout_answer_4);
        }

        @Override
        public void onBindData(ExitQuestionnaireVo data, int position) {
            titleView.setText(data.getQuestionnaireTopic());
            // Visibility is reset for all four rows on each bind, so a recycled holder never keeps
            // rows shown for an earlier question that had more options.
            ViewUtils.setVisible(layoutAnswer1, data.hasFirstAnswerOption());
            ViewUtils.setVisible(layoutAnswer2, data.hasSecondAnswerOption());
            ViewUtils.setVisible(layoutAnswer3, data.hasThirdAnswerOption());
            ViewUtils.setVisible(layoutAnswer4, data.hasFourthAnswerOption());
            bindAnswers(data);

            // One listener serves all four layouts and tells them apart by identity; it captures
            // this bind's data and position, and is replaced the next time the holder is bound.
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == layoutAnswer1) {
                        // Indexes are 1-based: layoutAnswer1 sets 1, through layoutAnswer4 setting
                        // 4.
                        data.setCheckIndex(1);
                    } else if (v == layoutAnswer2) {
                        data.setCheckIndex(2);
                    } else if (v == layoutAnswer3) {
                        data.setCheckIndex(3);
                    } else if (v == layoutAnswer4) {
                        data.setCheckIndex(4);
                    }
                    // Redrawing here updates the selected states at once rather than waiting for
                    // the adapter to rebind the row.
                    bindAnswers(data);
                    // This only marks the question as answered; which option was chosen stays in
                    // the data object's check index.
                    getAdapter().getSelectManager().setSelected(position, true);
                }
            };
            layoutAnswer1.setOnClickListener(l);
            layoutAnswer2.setOnClickListener(l);
            layoutAnswer3.setOnClickListener(l);
            layoutAnswer4.setOnClickListener(l);
        }

        private ExitQuestionViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_exit_question);
        }

        /**
         * Applies each checked flag to the icon, text and layout of its option together, so their
         * selected styling stays in step, and sets each option's text.
         */
        private void bindAnswers(ExitQuestionnaireVo data) {
            answerCheck1.setSelected(data.isFirstChecked());
            answerContent1.setSelected(data.isFirstChecked());
            layoutAnswer1.setSelected(data.isFirstChecked());
            answerContent1.setText(data.getAnswerOne());
            answerCheck2.setSelected(data.isSecondChecked());
            answerContent2.setSelected(data.isSecondChecked());
            layoutAnswer2.setSelected(data.isSecondChecked());
            answerContent2.setText(data.getAnswerTwo());
            answerCheck3.setSelected(data.isThirdChecked());
            answerContent3.setSelected(data.isThirdChecked());
            layoutAnswer3.setSelected(data.isThirdChecked());
            answerContent3.setText(data.getAnswerThree());
            answerCheck4.setSelected(data.isFourthChecked());
            answerContent4.setSelected(data.isFourthChecked());
            layoutAnswer4.setSelected(data.isFourthChecked());
            answerContent4.setText(data.getAnswerFour());
        }
    }
}
