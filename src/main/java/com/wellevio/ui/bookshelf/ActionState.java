/*
 * Lists the page-turn states: none, turning forward, turning backward, and moving.
 */
package com.wellevio.ui.bookshelf;

enum ActionState {
	ACTION_STATE_Null,
	ACTION_STATE_Forward, // 前翻页
	ACTION_STATE_Backward, // 后翻页
	ACTION_STATE_Move, // move状态值
}
