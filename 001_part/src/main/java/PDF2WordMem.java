/*
 * Converts in memory: the whole PDF is read into a byte array, PDF2Word.ConvertToWord3 turns those
 * bytes into Word document bytes, and the result is written to the second path.
 */
import com.talletia.easyConverter.EasyConverterWord.PDF2Word;
import com.talletia.easyConverter.EasyConverterWord.optOutputDocumentFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PDF2WordMem {
	public static void main(String[] args) throws Exception {
		if(args.length == 2){
			File filepdfFile = new File(args[0]);
			filepdfFile.getCanonicalPath();
			File fileWordFile = new File(args[1]);
			fileWordFile.getCanonicalPath();
			
			FileInputStream inputStream = new FileInputStream(filepdfFile);  
			byte[] bytesFilepdf = new byte[(int) filepdfFile.length()];
			inputStream.read(bytesFilepdf, 0, bytesFilepdf.length);
			inputStream.close();

			PDF2Word pw = new PDF2Word();
			// Chosen before conversion so the returned bytes are DOCX, matching the .docx name in
			// the usage example.
			pw.outputDocumentFormat = optOutputDocumentFormat.OPT_OUTPUT_DOCX;
			byte[] bytesFileWord = pw.ConvertToWord3(bytesFilepdf);
			
			// Creates or overwrites the output file only after conversion has returned.
			FileOutputStream outputStream = new FileOutputStream(fileWordFile);  
			outputStream.write(bytesFileWord, 0, bytesFileWord.length);
			outputStream.close();

		}else{
			System.out.println("Usage: java PDF2WordMem <pdf file> <Word file>");
			System.out.println("For example:");
			System.out.println("java PDF2WordMem input.pdf output.docx");
		}
	}
}
