/*
 * Maps refresh interval choices to integer codes and to lengths in minutes, with fromCode turning
 * a stored code back into its constant.
 */
package com.wellevio.interval;

public enum RefreshInterval {
    Min30(0), Hour1(1), Hour3(2), None(3);

    /**
     * Stored per constant and read back by fromCode, so the numbers in the constructor calls must
     * match its cases.
     */
    public int code;

    private RefreshInterval(int code) {
        this.code = code;
    }

    public static RefreshInterval fromCode(int code) {
        switch (code) {
            case 0:
                return Min30;
            case 1:
                return Hour1;
            case 2:
                return Hour3;
            // Any code besides 0 to 2, such as 7 or -1, yields None.
            default:
                return None;
        }
    }

    // Interval length in minutes; -1 when there is no interval.
    public int getMinutes(){
        switch (this){
            case Min30:{
                return 30;
            }
            case Hour1:{
                return 60;
            }
            case Hour3:{
                // Gives 180 minutes.
                return 60 * 3;
            }
            default:{
                return -1;
            }
        }
    }
}
