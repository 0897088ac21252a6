/*
 * Turns raw touches on the reading page into page turns, popup taps and page-view animation calls.
 * The gesture state lives in fields of OnlineReadingActivity: actionState, isMoving, touchInPopup,
 * isCancelTurn and the down point. A down event resets that state and redraws the current page. A
 * move of more than 20 pixels starts a drag, and the drag's direction and starting half choose a
 * forward, backward or cancelled turn. An up event handles a popup tap, turns the page after a
 * plain tap, or aborts a cancelled drag, then resets the state.
 */
package com.wellevio.ui.bookshelf;

import android.view.MotionEvent;
import android.view.View;

import com.wellevio.util.Logger;

class PageTouchListener implements View.OnTouchListener {
    final OnlineReadingActivity activity;

    PageTouchListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug("OnlineReadingActivity", "————————down");
            activity.actionState = ActionState.ACTION_STATE_Null;
            activity.isMoving = false;
            activity.touchInPopup = false;
            activity.downX = event.getX();
            activity.downY = event.getY();
            // Any running animation is stopped and the current page is redrawn into pageCanvas
            // before the new gesture; the cover page draws title and author instead of text.
            activity.pageView.abortScroll();
            activity.pageView.setTouchPoint(event.getX(), event.getY());
            if (activity.isCoverPage) {
                activity.pageRenderer.drawCoverText(activity.pageCanvas, activity.book.name, activity.book.author);
            } else {
                activity.pageRenderer.drawPage(activity.pageCanvas);
            }
            // A down inside the popup marks the gesture as a popup tap, so handleDown is withheld
            // from the page view and the up event takes the popup branch.
            if (activity.isTouchInPopup(event.getX(), event.getY())) {
                Logger.debug("OnlineReadingActivity", "touch in popup");
                activity.touchInPopup = true;
            }
            activity.pageView.setScrolling(true);
            if (!activity.touchInPopup) {
                activity.pageView.handleDown(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int distance;
            Logger.debug("OnlineReadingActivity", "————————move");
            activity.moveDistanceX = (int) (event.getX() - activity.downX);
            int dx = (int) (event.getX() - activity.downX);
            int dy = (int) (event.getY() - activity.downY);
            // Example: moving from (100,100) to (115,115) gives dx=dy=15 and distance
            // (int)sqrt(450)=21, above 20, so a drag starts; 14 in each direction gives 19 and
            // nothing happens.
            distance = (int) Math.sqrt(dx * dx + dy * dy);
            // 移动超过阈值才认为开始滑动翻页
            if (Math.abs(distance) > 20 && activity.actionState == ActionState.ACTION_STATE_Null) {
                // This block runs once per drag because actionState stops being Null right after
                // it; the page view is sent a down at the current point before the move.
                activity.pageView.handleDown(event);
                activity.pageView.handleMove(event);
                activity.touchInPopup = false;
                activity.isMoving = true;
            }
            if (activity.isMoving) {
                activity.pageView.handleMove(event);
                if (activity.actionState == ActionState.ACTION_STATE_Null) {
                    activity.isCancelTurn = false;
                    // Example with screenWidth 1080: a drag to the right that began at x=300 turns
                    // forward, and a drag to the left that began at x=800 turns backward. A drag
                    // to the right from the right half, or to the left from the left half, only
                    // sets isCancelTurn. Every combination hits one branch.
                    if (activity.moveDistanceX > 0 && activity.downX < activity.screenWidth / 2) {
                        activity.actionState = ActionState.ACTION_STATE_Forward;
                        activity.turnPage(activity.actionState);
                    } else if (activity.moveDistanceX >= 0 && activity.downX >= activity.screenWidth / 2) {
                        activity.isCancelTurn = true;
                    } else if (activity.moveDistanceX < 0 && activity.downX > activity.screenWidth / 2) {
                        activity.actionState = ActionState.ACTION_STATE_Backward;
                        activity.turnPage(activity.actionState);
                    } else if (activity.moveDistanceX <= 0 && activity.downX <= activity.screenWidth / 2) {
                        activity.isCancelTurn = true;
                    }
                } else if (activity.actionState == ActionState.ACTION_STATE_Forward
                        && activity.moveDistanceX < 0 && !activity.isCancelTurn) {
                    // Reversing an active turn once flips actionState and turns the other way;
                    // isCancelTurn is set so a second reversal changes nothing.
                    activity.isCancelTurn = true;
                    activity.actionState = ActionState.ACTION_STATE_Backward;
                    activity.turnPage(activity.actionState);
                } else if (activity.actionState == ActionState.ACTION_STATE_Backward
                        && activity.moveDistanceX > 0 && !activity.isCancelTurn) {
                    activity.isCancelTurn = true;
                    activity.actionState = ActionState.ACTION_STATE_Forward;
                    activity.turnPage(activity.actionState);
                }
                // In the cancelled cases no direction was chosen, so Move is stored to keep the
                // first-drag block from running again.
                if (activity.actionState == ActionState.ACTION_STATE_Null) {
                    activity.actionState = ActionState.ACTION_STATE_Move;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.debug("OnlineReadingActivity", "————————up");
            // A tap that began in the popup acts only if it also ends inside it. The popup is
            // hidden except on the cover, then the animation is stopped and a down/up pair is
            // replayed to the page view.
            if (activity.touchInPopup) {
                if (activity.isTouchInPopup(event.getX(), event.getY())) {
                    if (!activity.isCoverPage) {
                        activity.pageView.setScrolling(false);
                        activity.showPopup(false);
                        activity.updatePopupText("");
                    }
                    activity.pageView.abortScroll();
                    activity.pageView.setScrolling(false);
                    activity.pageView.handleDown(event);
                    activity.pageView.handleUp(event);
                }
            } else if (activity.actionState == ActionState.ACTION_STATE_Null) {
                // A tap without any drag turns the page in the direction isForwardTouch reports
                // for the touch point.
                if (activity.pageView.isForwardTouch()) {
                    activity.actionState = ActionState.ACTION_STATE_Forward;
                } else {
                    activity.actionState = ActionState.ACTION_STATE_Backward;
                }
                activity.turnPage(activity.actionState);
            } else if (activity.isCancelTurn) {
                // A cancelled drag stops the animation instead of completing a turn.
                activity.pageView.abortScroll();
                activity.pageView.setScrolling(false);
            }
            // State is cleared on every up; popup gestures skip the final handleUp because the
            // popup branch already sent one when the tap ended inside it.
            activity.actionState = ActionState.ACTION_STATE_Null;
            activity.isMoving = false;
            if (!activity.touchInPopup) {
                activity.pageView.handleUp(event);
            }
        }
        // Returning true consumes every event, so the listener keeps receiving the move and up
        // events of the gesture.
        return true;
    }
}
