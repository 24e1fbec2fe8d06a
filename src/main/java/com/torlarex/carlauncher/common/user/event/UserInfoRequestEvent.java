package com.torlarex.carlauncher.common.user.event;

/** Asks DeviceBridge to post the current DevOpenStateEvent and UserPermissionEvent. */
public class UserInfoRequestEvent {
}
