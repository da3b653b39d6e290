package com.talletia.easyConverter.EasyConverterWord;

/**
	An interface used for the structure of the document

    Default: DOCTYPE_SINGLE_COLUMN 
*/
public interface optDocumentType
{
	/** Default document structure (single column). */
    public final int DOCTYPE_SINGLE_COLUMN = 1;
	
    /** Multi-column Document with article structure. */
    public final int DOCTYPE_MULTI_COLUMN = 2;
	
    /** Pleading or Case Brief document. */
    public final int DOCTYPE_PLEADING = 3;
    
}
