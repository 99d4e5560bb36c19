/*
 * Checks that an input file and an output file follow an expected line format, and reports each
 * problem it finds on standard output instead of throwing. The input's first line gives a count N,
 * and the lines after it are actions numbered 1, 2, 3 and so on. An action with id 1 carries a
 * liking value, and one with id 2 carries nothing more. While checking the input, the code totals
 * the id-2 actions, and that total becomes the required line count of the output file. Failures
 * are passed back as the sentinel DEFAULT_INT, which callers compare against.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PartyShirt {
	public static int MAX_N = 1000000;
	public static int MAX_LIKING = 10000;
	/**
	 * Sentinel returned by tryParseInt and parseAndCheckActionLine to signal failure; it lies
	 * below both the N and liking ranges.
	 */
	public static int DEFAULT_INT = -10000000;

	public static void print(String s) {
		System.out.println(s);
	}

	public static boolean checkLimitsOnN(int N) {
		if (N < 0 || N > MAX_N) {
			print("N beyond limit. Valid range: 0 to " + MAX_N);
			return false;
		}
		return true;
	}

	/**
	 * Only reports an out-of-range liking; the caller still treats the line as valid.
	 */
	public static void checkLimitsOnLiking(int liking, int lineNumber) {
		if (liking < 0 || liking > MAX_LIKING) {
			print("Inputfile: Line: " + lineNumber
					+ ". Liking beyond limit. Valid range: 0 to " + MAX_LIKING
					+ " In file: " + liking);
		}
	}

	public static int tryParseInt(String n, String errMsg) {
		try {
			return Integer.parseInt(n);
		} catch (Exception e) {

			print("Could not parse: " + n + " to int: " + errMsg);
			return (DEFAULT_INT);
		}
	}

	/*
	 * Returns number of elements printed, 1 if Action Type 2, 0 if Action Type
	 * 1 It parses the string s.
	 */
	public static int parseAndCheckActionLine(String s, int expectedActionNumber) {
		int lineNumber = expectedActionNumber + 1;

		String elements[] = s.split(" ");

		if (elements.length < 2) {
			print("Inputfile: Line: " + lineNumber
					+ ", Expected at least 2 integers");
			return (DEFAULT_INT);
		}

		int actionNumber = tryParseInt(elements[0],
				"Inputfile: Line: " + lineNumber + " Could not parse action Number.");
		if (actionNumber == DEFAULT_INT) {
			return (DEFAULT_INT);
		}

		/* Check action number against expected action number: */

		if (actionNumber != expectedActionNumber) {
			print("Inputfile: Line: " + lineNumber
					+ ", incorrect action number. Expected: "+ expectedActionNumber + ". In file: " + actionNumber);
			return (DEFAULT_INT);
		}

		int actionId = tryParseInt(elements[1], "Inputfile: Line: "
				+ lineNumber + " Could not parse action Id to int.");

		if (actionId == DEFAULT_INT) {
			return (DEFAULT_INT);
		}

		if (actionId != 1 && actionId != 2) {
			print("Inputfile: Line: " + lineNumber
					+ ". Incorrect action id. Should be either 1 or 2. In file: " + actionId);
		}

		// An id-2 line must be exactly "number 2"; an id-1 line, checked next, also needs a liking
		// field.
		if (actionId == 2 && elements.length != 2) {
			print("Inputfile: Line: "
					+ lineNumber
					+ " Incorrect number of elements. Expected 2. In file: " + elements.length);
			return (DEFAULT_INT);
		}

		if (actionId == 1 && elements.length != 3) {
			print("Inputfile: Line: "
					+ lineNumber
					+ " Incorrect number of elements. Expected 3. In file: " + elements.length);
			return (DEFAULT_INT);
		}
		if (actionId == 1) {
			/*
			 * Try parsing Liking, Check Limits on Liking
			 */
			int liking = tryParseInt(elements[2], "Inputfile: Line: "
					+ lineNumber + " Could not parse Liking.");
			if (liking == DEFAULT_INT) {
				return (DEFAULT_INT);
			}
			checkLimitsOnLiking(liking, lineNumber);
		}
		return (actionId == 2 ? 1 : 0);
	}

	/**
	 * Only the field count is checked; the two fields are not parsed as integers.
	 */
	public static void parseAndCheckOutputLine(String s, int lineNumber) {
		String elements[] = s.split(" ");

		if (elements.length != 2) {
			print("OutputFile: Line: " + lineNumber
					+ ", Expected  2 integers");
			return;
		}
	}

	public static void main(String[] args) {
		try {
			if (args.length != 2) {
				print("Please provide inputFile name as first Argument and outputFile name as second argument."
						+ "\n Usage: java -jar formatChecker.jar <inputFile> <outputFile>");
				return;
			}

			String inputFile = args[0];
			String outputFile = args[1];

			/*
			 * Check Input File
			 */

			FileInputStream fstream = new FileInputStream(inputFile);

			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			int i = 0;

			int expectedOutputLength = 0;
			int N = 0;
			boolean errorInputFile = false;

			while ((strLine = br.readLine()) != null) {
				i = i + 1;
				// Try Parsing 1st line.
				if (i == 1) {
					N = tryParseInt(strLine, "Inputfile: Can not parse 1st line to integer:"
							+ strLine);
					if (N == DEFAULT_INT) {
						return;
					}
					if (checkLimitsOnN(N) == false) {
						return;
					}
				} else {
					// Passing i-1 ties the expected action number to the file position, and
					// summing the 0 or 1 results counts id-2 actions; for example, ids 1, 2, 2
					// give an expected output length of 2. A bad line marks the file as erroneous,
					// but scanning continues so later lines are still reported.
					int actionOutputLength = parseAndCheckActionLine(strLine, i - 1);
					if (actionOutputLength != DEFAULT_INT) {
						expectedOutputLength = expectedOutputLength + actionOutputLength;
					} else {
						errorInputFile = true;
					}
				}
			}

			// Handled before the line-count check, which would otherwise report 0 lines found
			// against 1 expected.
			if (i == 0) {
				print("Inputfile: empty");
				return;
			}

			// With N = 3 the file must have exactly 4 lines: the header plus three actions.
			if (i != N + 1) {
				print("Inputfile: Incorrect Number of lines. Found: " + i
						+ " Expected: " + (N + 1));
				errorInputFile = true;
			}

			// The output file is read only when the input passed, because its expected length
			// comes from the input.
			if (errorInputFile) {
				return;
			}

			/*
			 * Check Output File
			 */

			FileInputStream ostream = new FileInputStream(outputFile);
			DataInputStream ino = new DataInputStream(ostream);
			BufferedReader bro = new BufferedReader(new InputStreamReader(ino));
			String oLine;
			int outputLength = 0;

			while ((oLine = bro.readLine()) != null) {
				outputLength = outputLength + 1;
				// Lines past the expected count still add to the total in the final message, but
				// their format is not checked.
				if (outputLength <= expectedOutputLength) {
					parseAndCheckOutputLine(oLine, outputLength);
				}
			}

			if (expectedOutputLength != outputLength) {
				print("Expected number of lines in output file: "
						+ expectedOutputLength + " found: " + outputLength
						+ " lines.");
			}

		} catch (Exception e) {// Catch exception if any
			// Reached on I/O failures such as a missing file.
			System.err.println("Error: " + e.getMessage());
		}
	}
}
