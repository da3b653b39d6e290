/*
 * Passes Java calls through JACOB to a PDF-to-HTML COM automation object. The constructor creates
 * the component and keeps its Dispatch handle, which every other method uses. Setters write named
 * COM properties with Dispatch.put, and the conversion and query methods invoke named COM methods
 * with Dispatch.call or Dispatch.callSub. Every path turns a ComException into an
 * EasyConverterException carrying the HRESULT and message, so callers catch one checked exception
 * type. Setters and conversions act on the same COM object, so setters called first act on the
 * object that later conversions run on.
 */
package com.talletia.easyConverter.EasyConverterHTML;

import com.talletia.easyConverter.EasyConverterException;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/*
 * Wrapper around the EasyConverter PDF2HTML COM object; COM errors are
 * rethrown as EasyConverterException.
 */
public class IPDF2HTML  {
 /**
  * Uses callSub because this conversion returns nothing to Java. The result goes to outputFile,
  * and threadId, inputParams and imageFolder reach the COM method unchanged, with JACOB
  * converting each Object to a Variant.
  */
 public void ConvertToHTML(java.lang.String inputFile, java.lang.String outputFile, Object threadId, Object inputParams, Object imageFolder) throws EasyConverterException {
	 try {
		 Dispatch.callSub(this.m_dispPtr, "ConvertToHTML", inputFile, outputFile, threadId, inputParams, imageFolder);
	 } catch (ComException ce) {
		 // Keeps the COM HRESULT and message so the cause of the failure survives the exception
		 // type change.
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }
 
 public void setLicenseKey(java.lang.String key) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "LicenseKey", key);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }
  
 public void setAbsolutePositioning(boolean bAbsolutePositioning) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "AbsolutePositioning", bAbsolutePositioning);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setFileConversionTimeout(int maxTime) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "FileConversionTimeout", maxTime);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 /**
  * The COM method returns a Variant that getInt reads as the page count.
  */
 public int getNumberOfPages(java.lang.String inputFile, Object password) throws EasyConverterException {
	 try {
		 // Both arguments are passed straight through, so a null password goes to JACOB as it stands.
		 return Dispatch.call(this.m_dispPtr, "NumberOfPages", inputFile, password).getInt();
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 public void setJpegQuality(int jJpegQuality) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "JpegQuality", jJpegQuality);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setImageResolution(int jImageResolution) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "ImageResolution", jImageResolution);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 /**
  * Unlike ConvertToHTML, this returns the COM result as a raw Variant instead of writing to a
  * named output file. The caller must read that Variant.
  */
 public Variant ConvertToHTML2(java.lang.String inputFile, Object threadId, Object inputParams, Object imageFolder) throws EasyConverterException {
	 try {
		 return Dispatch.call(this.m_dispPtr, "ConvertToHTML2", inputFile, threadId, inputParams, imageFolder);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 /**
  * The input is typed as Object, so JACOB decides which Variant type to send. It is not restricted
  * to a file path as in ConvertToHTML2.
  */
 public Variant ConvertToHTML3(Object input, Object threadId, Object inputParams, Object imageFolder) throws EasyConverterException {
	 try {
		 return Dispatch.call(this.m_dispPtr, "ConvertToHTML3", input, threadId, inputParams, imageFolder);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setImageFormat(int imageFormat) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "ImageFormat", imageFormat);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setOcrOption(int ocrOption) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "OcrOption", ocrOption);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setConnectHyphens(boolean bConnectHyphens) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "ConnectHyphens", bConnectHyphens);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setHTMLTitle(java.lang.String htmlTitle) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "HTMLTitle", htmlTitle);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setSymbolFontToUnicode(boolean bSymbolFontToUnicode) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "SymbolFontToUnicode", bSymbolFontToUnicode);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setSimpleLists(boolean bSimpleLists) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "SimpleLists", bSimpleLists);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setSandboxed(boolean bSandboxed) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "Sandboxed", bSandboxed);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 /**
  * The boolean goes unchanged to the COM method, and the returned Variant is read as an int.
  */
 public int GetCurrentCredits(boolean bCheckAgainstBCS) throws EasyConverterException {
	 try {
		 return Dispatch.call(this.m_dispPtr, "GetCurrentCredits", bCheckAgainstBCS).getInt();
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 public void setImageEmbedded(boolean ImageEmbedded) throws EasyConverterException {
	 try {
		 Dispatch.put(this.m_dispPtr, "ImageEmbedded", ImageEmbedded);
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 }
 }

 
 
 /**
  * Holds the created component. It and m_dispPtr are package-private, so other classes in this
  * package can reach the COM object directly.
  */
 ActiveXComponent m_comPtr;
 /**
  * Handle used by every property write and method call above. It stays null if the constructor
  * throws.
  */
 Dispatch m_dispPtr;
 
 // Creates the EasyConverter.PDF2HTML.4 COM object
 public IPDF2HTML () throws EasyConverterException {
	 try {
		// The named component must be registered on the machine, or this throws a ComException
		// that is rethrown below.
		m_comPtr = new ActiveXComponent ("EasyConverter.PDF2HTML.4");
		// Gets the dispatch interface once, so later calls reuse it instead of querying the
		// component again.
		m_dispPtr = m_comPtr.getObject ();
	 } catch (ComException ce) {
		 throw new EasyConverterException (ce.getHResult (), ce.getMessage ()); 
	 } 
 }

}
