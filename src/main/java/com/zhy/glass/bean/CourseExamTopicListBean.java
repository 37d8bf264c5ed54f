/*
 * Holds one exam question with up to five answer texts, a list of selectable options, the
 * student's answer and the right answer, plus its score, order and type.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.List;

public class CourseExamTopicListBean implements Serializable {
    public long courseExamId;
    public String question;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
    public String answerE;
    public long courseId;
    public String utime;
    public String answerInfo;
    public String studentAnswer;
    public List<AnswerListBean> answerList;
    public String ctime;
    public int score;
    public long id;
    public String rightState;
    public String type;
    public String typeName;
    public int orders;
    public String rightAnswer;


}
