/*
 * Empty marker event whose class alone carries the meaning.
 */
package com.zhy.glass.bean.event;

public class RefreshHomeEvent {
}
