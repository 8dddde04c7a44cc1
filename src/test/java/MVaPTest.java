/*
 * Tests MVaP.run by swapping System.in, out and err for byte-array streams and comparing the
 * captured output. Output is normalized to "\n" line endings before the comparison. The original
 * streams are saved when each test instance is built and restored after every test. The output and
 * errors buffers collect text across runs within one test, so errors() resets them between runs.
 * ran keeps run's return value, which tells a rejected program apart from one that ran.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.antlr.runtime.ANTLRStringStream;
import org.junit.After;
import org.junit.Test;

/**
 * Runs MVaP programs through MVaP.run, the path that main takes, with the standard streams
 * captured.
 */
public class MVaPTest {
    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();
    private boolean ran;

    @After
    public void restoreStreams() {
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
    }

    /**
     * Runs source with input on standard input and returns what it printed on standard output.
     */
    private String run(String source, String input, boolean debug) throws Exception {
        // Input must be set before MVaP.run, because CBaP's Scanner wraps System.in when its field
        // is initialized.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(output, true));
        System.setErr(new PrintStream(errors, true));
        ran = MVaP.run(new ANTLRStringStream(source), debug);
        return output.toString().replace(System.lineSeparator(), "\n");
    }

    private String run(String source) throws Exception {
        return run(source, "", false);
    }

    @Test
    public void integerArithmetic() throws Exception {
        // 3+4 gives 7, which DUP lets print twice over two WRITEs; 7*-2 is -14, 17/5 is 3, 2<=2 is
        // 1 and 2!=2 is 0.
        assertEquals("7\n-14\n3\n1\n0\n", run("PUSHI 3\nPUSHI 4\nADD\nDUP\nWRITE\nPUSHI -2\nMUL\nWRITE\n"
                + "PUSHI 17\nPUSHI 5\nDIV\nWRITE\nPUSHI 2\nPUSHI 2\nINFEQ\nWRITE\nPUSHI 2\nPUSHI 2\nNEQ\nWRITE\nHALT"));
    }

    @Test
    public void loopWithLabels() throws Exception {
        // JUMPI goes back to label 1 while the counter is not 0; JUMPF then skips the WRITE of 99.
        assertEquals("3\n2\n1\n", run("\nPUSHI 3\nLABEL 1\nDUP\nWRITE\nPUSHI 1\nSUB\nDUP\nJUMPI 1\n\n"
                + "POP\nPUSHI 0\nJUMPF 2\nPUSHI 99\nWRITE\nLABEL 2\nHALT\n"));
    }

    @Test
    public void readTakesIntegersFromStandardInput() throws Exception {
        // The Scanner skips the newline and space, so 10-3 prints 7; with no HALT, the run ends at
        // the end of the code.
        assertEquals("7\n", run("READ\nREAD\nSUB\nWRITE\n", "10\n 3", false));
    }

    @Test
    public void debugTracesEachInstruction() throws Exception {
        // PUSHI spans two cells, so DUP sits at address 2; each stack dump is taken before its
        // instruction runs.
        assertEquals("   0 PUSHI 5        FP=0 []\n   2 DUP            FP=0 [5]\n   3 WRITE          FP=0 [5 5]\n5\n",
                run("PUSHI 5\nDUP\nWRITE", "", true));
    }

    @Test
    public void globalsAndAddresses() throws Exception {
        // Cell 2 is written through an address (GP+1, offset 1) and read back through GP, offset 2;
        // after FREE the same cells come back from ALLOC holding 0.
        assertEquals("12\n0\n", run("ALLOC 3\nPUSHI 7\nSTOREG 0\nPUSHGP\nPUSHI 1\nPADD\nPUSHI 5\nSTORER 1\n"
                + "PUSHGP\nPUSHR 2\nPUSHG 0\nADD\nWRITE\nFREE 3\nALLOC 3\nPUSHG 2\nWRITE\nHALT"));
    }

    @Test
    public void recursiveProcedure() throws Exception {
        // fact(n) stores into the caller's result slot at FP-4 and keeps fact(n-1) in a local at FP+0.
        assertEquals("120\n", run("PUSHI 0\nREAD\nCALL 1\nPOP\nWRITE\nHALT\n"
                + "LABEL 1\nALLOC 1\nPUSHL -3\nPUSHI 1\nINFEQ\nJUMPF 2\nPUSHI 1\nSTOREL -4\nRETURN\n"
                + "LABEL 2\nPUSHI 0\nPUSHL -3\nPUSHI 1\nSUB\nCALL 1\nPOP\nSTOREL 0\n"
                + "PUSHFP\nPUSHR 0\nPUSHL -3\nMUL\nSTOREL -4\nRETURN\n", "5", false));
    }

    @Test
    public void floats() throws Exception {
        // 3.75 is kept in globals 0 and 1; label 1 comes after PUSHFs, so its address shows their size.
        assertEquals("3.75\n-25.0\n-7\n", run("ALLOC 2\nPUSHF 1.5\nPUSHI 2\nITOF\nFMUL\nPUSHF 0.75\nFADD\n"
                + "STOREG 1\nSTOREG 0\nPUSHG 0\nPUSHG 1\nWRITEF\nPUSHF 2.5\nPUSHF -2.5e1\nFINF\nJUMPF 1\n"
                + "PUSHI 99\nWRITE\nLABEL 1\nPUSHF -2.5e1\nWRITEF\nPUSHF -7.9\nFTOI\nWRITE\nHALT"));
    }

    @Test
    public void errors() throws Exception {
        // An unknown label is reported by AssembleMVaP, and the program still runs.
        assertEquals("5\n", run("PUSHI 1\nJUMPF 9\nPUSHI 5\nWRITE\n"));
        assertTrue(errors.toString().contains("## Error unknown label 9"));
        output.reset();
        errors.reset();
        // A missing operand and an unknown word are reported, and nothing runs.
        assertEquals("", run("PUSHI 1\nWRITE\nPUSHI\nWRITE\n"));
        assertFalse(ran);
        assertTrue(errors.toString().contains("missing ENTIER"));
        errors.reset();
        assertEquals("", run("PUSHI 1\nWRITE\nFOO\n"));
        assertFalse(ran);
        // Only checks that something was reported, not the wording.
        assertFalse(errors.toString().isEmpty());
    }
}
