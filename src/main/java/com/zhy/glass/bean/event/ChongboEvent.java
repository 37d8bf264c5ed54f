package com.zhy.glass.bean.event;

/**
 * 充值成功以后
 */
public class ChongboEvent {
}
