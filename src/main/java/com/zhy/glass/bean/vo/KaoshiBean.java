/*
 * Question record holding text, type, answer list and state strings; several of them default to
 * empty rather than null.
 */
package com.zhy.glass.bean.vo;

import com.zhy.glass.bean.AnswerListBean;

import java.util.ArrayList;

public class KaoshiBean {

    public String pos,question = "",type = "",jiexi,daan,tiankongti = "",rightState = "",id;
    public ArrayList<AnswerListBean> daanBeans;

    public KaoshiBean() {

    }

    public KaoshiBean(String id, String index, String content, String keyword, String type) {
        // Wraps `keyword` in a coloured HTML font tag ahead of `content`; for example, an index of
        // "3" makes `pos` "3.".
        this.question = "<font color='#E37A40'>" + keyword + "</font>" + content;
        this.pos = index+".";
        this.type = type;
        this.id = id;
    }
}
