/*
 * Tests the checker's main method as a black box. Each test writes input and output texts to
 * temporary files, passes their paths to main and compares what main printed. Before each test,
 * System.out and System.err are redirected into in-memory buffers, and afterwards the saved
 * original streams are put back. As a result, assertions see only the checker's own text, and no
 * output leaks between tests.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartyShirtTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * JUnit 4 creates a fresh instance for each test, so these buffers start empty every time; run
	 * still resets out just before calling main.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	/**
	 * These are captured at construction, before capture() swaps the streams. Without restore(),
	 * later tests and the runner would keep printing into a discarded buffer.
	 */
	private final PrintStream stdout = System.out;
	private final PrintStream stderr = System.err;

	@Before
	public void capture() {
		// Autoflush is on, so each println reaches the buffer before the test reads it.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
	}

	/*
	 * Writes each text to a file (null: the file is not there), runs the
	 * checker with those files as arguments and returns what it printed.
	 */
	private String run(String... texts) throws Exception {
		String[] args = new String[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// Files are named f0, f1 and so on in the rule's folder, which the rule deletes after
			// each test.
			File f = new File(tmp.getRoot(), "f" + i);
			// Skipping the write leaves the path pointing at nothing, which is how
			// unreadableFileGivesError gets its missing-file error.
			if (texts[i] != null) {
				Files.write(f.toPath(), texts[i].getBytes());
			}
			args[i] = f.getPath();
		}
		out.reset();
		PartyShirt.main(args);
		return out.toString();
	}

	@Test
	public void validPairPrintsNothing() throws Exception {
		// There are three actions, and two of them have id 2, matching the two output lines. In
		// the later output test, one id-2 action expects one line.
		assertEquals("", run("3\n1 1 5\n2 2\n3 2\n", "1 5\n1 5\n"));
		assertEquals("", err.toString());
	}

	@Test
	public void otherArgumentCountPrintsUsage() throws Exception {
		assertEquals("Please provide inputFile name as first Argument and outputFile name as second argument.\n"
				+ " Usage: java -jar formatChecker.jar <inputFile> <outputFile>\n", run());
	}

	@Test
	public void inputErrorsAreReportedAndStopBeforeOutput() throws Exception {
		// All three input errors are printed, but the output file x is never checked.
		assertEquals("Inputfile: Line: 2. Liking beyond limit. Valid range: 0 to 10000 In file: 10001\n"
				+ "Inputfile: Line: 3. Incorrect action id. Should be either 1 or 2. In file: 3\n"
				+ "Inputfile: Line: 4, incorrect action number. Expected: 3. In file: 4\n",
				run("3\n1 1 10001\n2 3\n4 2\n", "x\n"));
	}

	@Test
	public void outputLinesAndCountAreChecked() throws Exception {
		assertEquals("OutputFile: Line: 1, Expected  2 integers\n"
				+ "Expected number of lines in output file: 1 found: 2 lines.\n",
				run("2\n1 1 0\n2 2\n", "7\nx\n"));
	}

	@Test
	public void unreadableFileGivesError() throws Exception {
		// The error goes to stderr, so stdout stays empty.
		assertEquals("", run(null, "1 2\n"));
		assertEquals("Error: " + new File(tmp.getRoot(), "f0") + " (No such file or directory)\n", err.toString());
	}

	@Test
	public void otherInputErrorsStopBeforeOutput() throws Exception {
		String[][] cases = {
				{ "abc\n", "Could not parse: abc to int: Inputfile: Can not parse 1st line to integer:abc" },
				{ "1000001\n", "N beyond limit. Valid range: 0 to 1000000" },
				{ "", "Inputfile: empty" },
				{ "2\n1 2\n", "Inputfile: Incorrect Number of lines. Found: 2 Expected: 3" },
				{ "1\n1\n", "Inputfile: Line: 2, Expected at least 2 integers" },
				{ "1\nx 2\n", "Could not parse: x to int: Inputfile: Line: 2 Could not parse action Number." },
				{ "1\n1 y\n", "Could not parse: y to int: Inputfile: Line: 2 Could not parse action Id to int." },
				{ "1\n1 2 5\n", "Inputfile: Line: 2 Incorrect number of elements. Expected 2. In file: 3" },
				{ "1\n1 1\n", "Inputfile: Line: 2 Incorrect number of elements. Expected 3. In file: 2" },
				{ "1\n1 1 z\n", "Could not parse: z to int: Inputfile: Line: 2 Could not parse Liking." } };
		for (String[] c : cases) {
			// The input text doubles as the failure message, showing which case broke.
			assertEquals(c[0], c[1] + "\n", run(c[0], "x\n"));
		}
	}
}
