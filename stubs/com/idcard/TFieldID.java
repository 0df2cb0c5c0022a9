// Stand-in for the ID-card OCR engine, which is not served: it recognises nothing, and the app goes on with manual entry.
package com.idcard;

public enum TFieldID { NAME, ADDRESS, NUM }
