/*
 * Holds one exit-questionnaire question with up to four answer texts and the index of the chosen
 * answer. The has…AnswerOption checks report which answer slots hold text. The is…Checked checks
 * compare checkIndex with the FIRST to FOURTH constants. getCheckAnswer maps that index back to
 * its answer text.
 */
package com.quavonex.playstar.data.model;

import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ExitQuestionnaireVo extends BaseModel {
    /**
     * These four constants are the only checkIndex values that getCheckAnswer and the is…Checked
     * methods match, and they run from 1 to 4 rather than 0 to 3.
     */
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    private String answerFour;
    private String answerOne;
    private String answerThree;
    private String answerTwo;
    //1 2 3 4
    private int checkIndex;
    private String id;

    private String questionnaireTopic;

    public String getAnswerFour() {
        return answerFour;
    }

    public String getAnswerOne() {
        return answerOne;
    }

    public String getAnswerThree() {
        return answerThree;
    }

    public String getAnswerTwo() {
        return answerTwo;
    }

    /**
     * Returns the text of the checked answer. Any index outside 1 to 4, including the unset
     * default 0, falls through to answer one, so getting a text back does not prove that an answer
     * was checked. For example, checkIndex 3 gives answerThree and checkIndex 7 gives answerOne.
     */
    public String getCheckAnswer() {
        switch (checkIndex) {
            case FIRST:
                return getAnswerOne();
            case SECOND:
                return getAnswerTwo();
            case THIRD:
                return getAnswerThree();
            case FOURTH:
                return getAnswerFour();
        }
        return getAnswerOne();
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public String getId() {
        return id;
    }

    public String getQuestionnaireTopic() {
        return questionnaireTopic;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as absent, so a slot counts as an
     * option only when it holds at least one character.
     */
    public boolean hasFirstAnswerOption() {
        return !TextUtils.isEmpty(getAnswerOne());
    }

    public boolean hasFourthAnswerOption() {
        return !TextUtils.isEmpty(getAnswerFour());
    }

    public boolean hasSecondAnswerOption() {
        return !TextUtils.isEmpty(getAnswerTwo());
    }

    public boolean hasThirdAnswerOption() {
        return !TextUtils.isEmpty(getAnswerThree());
    }

    public boolean isFirstChecked() {
        return getCheckIndex() == FIRST;
    }

    public boolean isFourthChecked() {
        return getCheckIndex() == FOURTH;
    }

    public boolean isSecondChecked() {
        return getCheckIndex() == SECOND;
    }

    public boolean isThirdChecked() {
        return getCheckIndex() == THIRD;
    }

    public void setAnswerFour(String answerFour) {
        this.answerFour = answerFour;
    }

    public void setAnswerOne(String answerOne) {
        this.answerOne = answerOne;
    }

    public void setAnswerThree(String answerThree) {
        this.answerThree = answerThree;
    }

    public void setAnswerTwo(String answerTwo) {
        this.answerTwo = answerTwo;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionnaireTopic(String questionnaireTopic) {
        this.questionnaireTopic = questionnaireTopic;
    }
}
