/*
 * Starts the program from the command line: main checks the arguments and hands the last one, a
 * file, to run. run chains the lexer, the parser and AssembleMVaP. The assembler receives the
 * parser's tree, its labels and size fields, and STACK_SIZE. run refuses to go past parsing if
 * either stage counted an error.
 */
import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;

/**
 * The start: java -jar mvap.jar [-d] file.mvap assembles the file and runs it; -d traces every
 * instruction.
 */
public class MVaP {
    /**
     * Cells of the machine's stack.
     */
    public static final int STACK_SIZE = 10000;

    public static void main(String[] args) throws Exception {
        // -d counts only as the first argument, so exactly two arguments are needed with it and
        // exactly one without.
        boolean debug = args.length > 0 && args[0].equals("-d");
        if (args.length != (debug ? 2 : 1)) {
            System.err.println("usage: java -jar mvap.jar [-d] file.mvap");
            System.exit(2);
        }
        // Exit status 2 means bad usage and 1 means syntax errors; a completed run returns
        // normally.
        if (!run(new ANTLRFileStream(args[args.length - 1]), debug)) {
            System.exit(1);
        }
    }

    /**
     * Lexes, parses, assembles and runs source. Returns false, having run nothing, when the lexer
     * or the parser reported an error.
     */
    public static boolean run(CharStream source, boolean debug) throws RecognitionException {
        MVaPLexer lexer = new MVaPLexer(source);
        MVaPParser parser = new MVaPParser(new CommonTokenStream(lexer));
        CommonTree tree = (CommonTree) parser.program().getTree();
        // Both counts are read after parser.program() has consumed the whole input, so errors
        // anywhere in the file stop the run.
        if (lexer.getNumberOfSyntaxErrors() + parser.getNumberOfSyntaxErrors() > 0) {
            return false;
        }
        AssembleMVaP assembler = new AssembleMVaP(new CommonTreeNodeStream(tree), parser.labels, parser.size, STACK_SIZE);
        assembler.debug(debug);
        assembler.program();
        return true;
    }
}
