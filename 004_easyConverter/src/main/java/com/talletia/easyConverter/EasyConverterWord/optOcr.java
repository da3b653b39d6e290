package com.talletia.easyConverter.EasyConverterWord;

/**
 * Wrapper for OCR optioning.
 */
public interface optOcr
{
   /**
    * Passed as ocrOption. PDF2Word defaults to OPT_OCR_TEXT_IMAGE.
    */
   int
      OPT_OCR_TEXT_IMAGE = 0,
      OPT_OCR_TEXTONLY = 1,
      OPT_OCR_IMAGEONLY = 2;

}
