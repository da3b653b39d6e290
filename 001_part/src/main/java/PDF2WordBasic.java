/*
 * Command-line converter that turns both path arguments into canonical paths and gives them to
 * PDF2Word.ConvertToWord, which receives only the paths.
 */
import com.talletia.easyConverter.EasyConverterWord.PDF2Word;

import java.io.File;

public class PDF2WordBasic {
	public static void main(String[] args) throws Exception {
		// Any other argument count prints usage and converts nothing.
		if(args.length == 2){
			String filepdf = new File(args[0]).getCanonicalPath();
			String fileWord = new File(args[1]).getCanonicalPath();

			PDF2Word pw = new PDF2Word();
			pw.ConvertToWord(filepdf, fileWord);
		}else{
			System.out.println("Usage: java PDF2WordBasic <pdf file> <Word file>");
			System.out.println("For example:");
			System.out.println("java PDF2WordBasic input.pdf output.docx");
		}
	}
}
