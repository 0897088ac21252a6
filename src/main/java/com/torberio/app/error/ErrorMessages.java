/*
 * Maps a numeric failure code from 1 to 6 to a short English message for display or logging.
 */
package com.torberio.app.error;

public class ErrorMessages
{
  public static String getErrorMessage(int code)
  {
    // Codes outside 1 to 6, such as 0, reach the empty default and keep this text.
    String str = "Unknow";
    switch (code)
    {
    case 1:
      str = "connect out time";
      break;
    case 2:
      str = "connect failed";
      break;
    case 3:
      str = "cannot get file length";
      break;
    case 4:
      str = "processing failed";
      break;
    case 5:
      str = "end task exception";
      break;
    case 6:
      str = "IllegalArgumentException";
      break;
    default:
      break;
    }
    return str;
  }
}
