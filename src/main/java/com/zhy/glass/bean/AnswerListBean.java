/*
 * Holds one answer option with its key, its title and a checked state that starts at 0.
 */
package com.zhy.glass.bean;

import java.io.Serializable;

public class AnswerListBean  implements Serializable {
    public String key;
    public String title;
    public int checked=0;
}
