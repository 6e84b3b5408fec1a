/*
 * Immutable answer record for one questionnaire item: all four fields are final, set only by the
 * constructor, and have no setters. Whether questionnaireTopic or answer is filled depends on
 * answerType, as the constructor notes say, and nothing here enforces it.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 退出问卷调查
 */
public class ExitQuestionnaireDto extends BaseModel {
    private final String id;
    private final int answerType;
    private final String questionnaireTopic;
    private final String answer;

    /**
     * @param id id
     * @param answerType 答案类型 1单选2多选3输入
     * @param questionnaireTopic  多选或单选时的选定值 多个用,号分开
     * @param answer 输入框类型的答案
     */
    public ExitQuestionnaireDto(String id, int answerType, String questionnaireTopic, String answer) {
        this.id = id;
        this.answerType = answerType;
        this.questionnaireTopic = questionnaireTopic;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public int getAnswerType() {
        return answerType;
    }

    public String getQuestionnaireTopic() {
        return questionnaireTopic;
    }

    public String getAnswer() {
        return answer;
    }
}
