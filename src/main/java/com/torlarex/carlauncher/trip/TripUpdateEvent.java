package com.torlarex.carlauncher.trip;

/**
 * 行程统计数据更新事件
 */
public class TripUpdateEvent {

}
