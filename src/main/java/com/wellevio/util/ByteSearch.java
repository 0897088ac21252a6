package com.wellevio.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByteSearch {

	/**
	 * Returns every start offset in ascending order. Overlapping matches count, because a hit
	 * moves on by one. For example, "aa" in "aaa" gives 0 and 1.
	 */
	public static List indexOfAll(byte[] needle, byte[] haystack) {
	    List<Integer> indices = new ArrayList<Integer>();
	    int nlen = needle.length;
	    int hlen = haystack.length;
	    Map shiftTable = buildShiftTable(needle);
	    int offset = 0, j;
	    
	    // for each alignment between needle and haystack compare the 
	    // characters one by one from the end to the beginning until they 
	    // don't match (or until they do match at the start)
	    while ( (offset + (nlen-1)) < hlen ) {

	      // compare chars between needle and haystack
	      for (j = nlen-1; j >= 0; j--) {
	        byte a = haystack[offset+j];
	        byte b = needle[j];
	        if (offset+j >= hlen) break;
	        if (haystack[offset+j] != needle[j]) {

	          // no match, so update offset
	          Integer shift = (Integer)shiftTable.get(haystack[offset+j]);
	          if (shift == null) {
	            // The mismatched byte does not occur in the needle, so no alignment covering it
	            // can match. For needle "abc" with a mismatch at j=2, offset grows by 3.
	            offset += j+1;
	          } else {
	            // This reduces to j - shift. It lines up the rightmost copy of the mismatched byte
	            // in the needle with it. If that copy lies right of j, the result is not positive,
	            // so offset moves by 1.
	            int offsetshift =(offset + j) - 
	              (shift.intValue() + offset);
	            offset +=  offsetshift > 0 ? offsetshift : 1;
	          }
	          break;
	        } else {
	          if (j == 0) {
	            // add occurence
	            indices.add(offset);
	            offset += 1;
	          }
	        }
	      }
	    }
	    return indices;
	  }

	  /**
	   * Generates a "shift table" for use by improved Boyer-Moore.
	   * In essence just a map of byte value to the index position 
	   * within the needle.
	   * @param needle
	   *        the sequence we want to search for
	   * @return a map of byte -> position
	   */ 
	  private static Map buildShiftTable(byte[] needle) {
	    // Keys are boxed Byte, so the byte passed to get autoboxes to a matching key.
	    Map<Byte, Integer> result = new HashMap<Byte, Integer>();
	    for (int i = needle.length-1; i >= 0; i--) {
	      // only the rightmost index position of each byte is kept
	      byte c = needle[i];
	      if (!result.containsKey(c)) {
	        result.put(c, i);
	      }
	    }
	    return result;
	  }
  
	//返回第一个匹配的位置
	public static int indexOf(byte[] needle, byte[] haystack) {
		  int nlen = needle.length;
		    int hlen = haystack.length;
		    Map shiftTable = buildShiftTable(needle);
		    int offset = 0, j;
		    
		    // for each alignment between needle and haystack compare the 
		    // characters one by one from the end to the beginning until they 
		    // don't match (or until they do match at the start)
		    while ( (offset + (nlen-1)) < hlen ) {

		      // compare chars between needle and haystack
		      for (j = nlen-1; j >= 0; j--) {
		        byte a = haystack[offset+j];
		        byte b = needle[j];
		        if (offset+j >= hlen) break;
		        if (haystack[offset+j] != needle[j]) {

		          // no match, so update offset
		          Integer shift = (Integer)shiftTable.get(haystack[offset+j]);
		          if (shift == null) {
		            offset += j+1;
		          } else {
		            int offsetshift =(offset + j) - 
		              (shift.intValue() + offset);
		            offset +=  offsetshift > 0 ? offsetshift : 1;
		          }
		          break;
		        } else {
		          if (j == 0) {
		            // match found
		            return offset;
		          }
		        }
		      }
		    }
		    // -1 means the needle was not found.
		    return -1;
		  }
}
