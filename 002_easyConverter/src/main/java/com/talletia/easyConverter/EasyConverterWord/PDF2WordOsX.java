/*
 * Exposes PDF2Word's protected constructor publicly so the converter can be instantiated.
 */
package com.talletia.easyConverter.EasyConverterWord;

import com.talletia.easyConverter.EasyConverterException;

public class PDF2WordOsX extends PDF2Word {

	public PDF2WordOsX() throws EasyConverterException {
		super();
	}

}
