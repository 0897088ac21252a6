package com.umeng.update;

/**
 * Stand-in for the discontinued Umeng update SDK: the details of a new version, passed through
 * unread by the app.
 */
public class UpdateResponse {
}
