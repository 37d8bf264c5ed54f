/*
 * Marked deprecated. Holds one courseware exam question with four answer texts, an option list,
 * the right answer, a double score, order and type, tied to both a course id and a courseware id.
 */
package com.zhy.glass.bean;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class CoursewareExamTopicListBean implements Serializable {
    public long coursewareExamId;
    public String question;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
    public long courseId;
    public long coursewareId;
    public String ctime;
    public String utime;
    public double score;
    public String answerInfo;
    public long id;
    public int orders;
    public String type;
    public String typeName;
    public ArrayList<AnswerListBean> answerList;
    public String rightAnswer;


}
