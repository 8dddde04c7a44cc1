/*
 * Turns a stream of stack-machine assembly tokens into a sequence of integer and double cells,
 * pushes them onto a Pile, then hands the filled Pile to CBaP and runs it. The program rule loops,
 * peeking at one token to choose a sub-rule: instr1 emits a bare opcode, instr2 an opcode plus an
 * integer operand, instr2f an opcode plus a double operand, and saut an opcode plus a label
 * address looked up in the labels map, while a LABEL token emits nothing. The opcode written for
 * each instruction is its token type number, so the constants below double as the instruction set.
 * The labels map and the Pile exist only when the four-argument constructor is used. debug() takes
 * effect only if it is called before program(), because program() reads the flag when it builds
 * CBaP.
 */
import java.util.HashMap;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.TreeNodeStream;
import org.antlr.runtime.tree.TreeParser;

/**
 * Tree parser whose actions fill program. The ANTLR runtime supplies match, LA, pushFollow, the
 * follow stack in state, and error reporting and recovery. program() ends by executing whatever
 * cells have been pushed up to that point.
 */
public class AssembleMVaP extends TreeParser {
    /**
     * Indexed by token type, so tokenNames[8] is "ADD" and tokenNames[5] is "ENTIER". The
     * runtime's error messages use it to turn a type number into a name, so its order must stay
     * aligned with the constants below.
     */
    public static final String[] tokenNames = new String[] {
        "<invalid>", "<EOR>", "<DOWN>", "<UP>", "WS", "ENTIER", "EXPONENT", "FLOAT", "ADD", "SUB", "MUL", "DIV", "INF", "INFEQ", "SUP", "SUPEQ", "EQUAL", "NEQ", "FADD", "FSUB", "FMUL", "FDIV", "FINF", "FINFEQ", "FSUP", "FSUPEQ", "FEQUAL", "FNEQ", "ITOF", "FTOI", "RETURN", "POP", "READ", "WRITE", "WRITEF", "PADD", "PUSHGP", "PUSHFP", "DUP", "PUSHI", "PUSHG", "STOREG", "PUSHL", "STOREL", "PUSHR", "STORER", "FREE", "ALLOC", "PUSHF", "CALL", "JUMP", "JUMPF", "JUMPI", "HALT", "LABEL", "NEWLINE"
    };

    /**
     * Each constant is a token type and also the opcode value the rules push, so STOREL pushes 43.
     * Changing a value changes both what the parser recognises and what the machine receives, and
     * the new value must agree with its slot in tokenNames.
     */
    public static final int STOREL=43;
    public static final int EXPONENT=6;
    public static final int PUSHGP=36;
    public static final int HALT=53;
    public static final int STOREG=41;
    public static final int FINF=22;
    public static final int SUB=9;
    public static final int FLOAT=7;
    public static final int FMUL=20;
    public static final int STORER=45;
    /**
     * At the end of input LA(1) returns this value. No case in program's lookahead switch lists
     * it, so the instruction loop stops there.
     */
    public static final int EOF=-1;
    public static final int SUP=14;
    public static final int FINFEQ=23;
    public static final int FREE=46;
    public static final int JUMPF=51;
    public static final int INFEQ=13;
    public static final int JUMPI=52;
    public static final int FADD=18;
    public static final int POP=31;
    public static final int EQUAL=16;
    public static final int RETURN=30;
    public static final int SUPEQ=15;
    public static final int JUMP=50;
    public static final int ADD=8;
    public static final int DUP=38;
    public static final int FTOI=29;
    public static final int FSUB=19;
    public static final int WRITEF=34;
    public static final int FSUPEQ=25;
    public static final int PADD=35;
    public static final int FDIV=21;
    public static final int FNEQ=27;
    public static final int INF=12;
    public static final int MUL=10;
    public static final int WRITE=33;
    public static final int FEQUAL=26;
    public static final int NEQ=17;
    public static final int WS=4;
    public static final int NEWLINE=55;
    public static final int PUSHR=44;
    public static final int LABEL=54;
    public static final int READ=32;
    public static final int ENTIER=5;
    public static final int PUSHL=42;
    public static final int ITOF=28;
    public static final int PUSHFP=37;
    public static final int PUSHI=39;
    public static final int ALLOC=47;
    public static final int PUSHG=40;
    public static final int PUSHF=48;
    public static final int FSUP=24;
    public static final int CALL=49;
    public static final int DIV=11;


    /**
     * Creates a fresh RecognizerSharedState, which holds the follow stack that pushFollow and
     * state._fsp-- adjust.
     */
    public AssembleMVaP(TreeNodeStream input) {
        this(input, new RecognizerSharedState());
    }
    /**
     * Passes input and state straight to TreeParser. labels and program stay null, and stackSize
     * stays 0.
     */
    public AssembleMVaP(TreeNodeStream input, RecognizerSharedState state) {
        super(input, state);
    }
        
    /**
     * The runtime's error reporting calls this to print token names instead of type numbers.
     */
    public String[] getTokenNames() { return AssembleMVaP.tokenNames; }
    public String getGrammarFileName() { return "AssembleMVaP.g"; }



      /**
       * Maps a label number, as written after CALL, JUMP, JUMPF or JUMPI, to the address that is
       * pushed in its place. This class only reads the map, in saut, and never adds entries.
       */
      private HashMap<Integer,Integer> labels = null;
       /**
        * Receives the assembled cells in the order they are emitted: each opcode, then its operand
        * if it has one.
        */
       private Pile program=null;
       /**
        * Appends one integer cell. It is used for opcodes, integer operands and resolved jump
        * targets alike.
        */
       private void addInstr(int instr) {
         program.push(instr);
       }
       /**
        * Appends one double cell and is used only for the PUSHF operand. push is called here with
        * a double and in addInstr with an int.
        */
       private void addDouble(double value) {
         program.push(value);
       }

        /**
         * Passed to CBaP only when program() builds it, so changing it after program() has started
         * has no effect on that run.
         */
        private boolean _debug=false;
       /**
        * Passed unchanged to CBaP. It stays 0 unless the four-argument constructor sets it.
        */
       private int stackSize;
       public void debug(boolean debug) {
         _debug=debug;
       }
      /**
       * Only this constructor sets labels and program. The other two leave them null, so addInstr
       * and saut need an instance built here. size is the capacity given to Pile, and stackSize is
       * passed unchanged to CBaP.
       */
      public AssembleMVaP(TreeNodeStream input, HashMap<Integer,Integer> labels, int size, int stackSize) {
          // Chains to the one-argument constructor first, so TreeParser gets its input and a new
          // shared state before the extra fields are set.
          this(input);
          this.labels=labels;
          program=new Pile(size);
          this.stackSize=stackSize;
      }


    // $ANTLR start "program"
    // program : ( instr1 | instr2 | instr2f | LABEL | saut )+ ;
    public final void program() throws RecognitionException {
        // Assembles every instruction in the stream and then runs the result. For the input PUSHI
        // 2 PUSHI 3 ADD WRITE HALT, the pile holds 39, 2, 39, 3, 8, 33, 53 before CBaP executes.
        // Each turn of the loop peeks at one token, picks the sub-rule that owns that opcode, and
        // lets the sub-rule match and emit.
        try {
            {
                // Counts the instructions taken, so that an empty stream can be told apart from
                // the normal end of the loop.
                int cnt1=0;
                loop1:
                do {
                    // 6 is the exit choice. It stays 6 when the lookahead token matches none of
                    // the cases, such as at EOF or on a stray ENTIER, and no token from that point
                    // onward is assembled.
                    int alt1=6;
                    // One token of lookahead is enough because each opcode belongs to exactly one
                    // sub-rule.
                    switch ( input.LA(1) ) {
                        // Opcodes that take no operand go to instr1.
                        case ADD:
                        case SUB:
                        case MUL:
                        case DIV:
                        case INF:
                        case INFEQ:
                        case SUP:
                        case SUPEQ:
                        case EQUAL:
                        case NEQ:
                        case FADD:
                        case FSUB:
                        case FMUL:
                        case FDIV:
                        case FINF:
                        case FINFEQ:
                        case FSUP:
                        case FSUPEQ:
                        case FEQUAL:
                        case FNEQ:
                        case ITOF:
                        case FTOI:
                        case RETURN:
                        case POP:
                        case READ:
                        case WRITE:
                        case WRITEF:
                        case PADD:
                        case PUSHGP:
                        case PUSHFP:
                        case DUP:
                        case HALT:
                        {
                            alt1=1;
                        }
                            break;
                        // Opcodes followed by an integer operand go to instr2.
                        case PUSHI:
                        case PUSHG:
                        case STOREG:
                        case PUSHL:
                        case STOREL:
                        case PUSHR:
                        case STORER:
                        case FREE:
                        case ALLOC:
                        {
                            alt1=2;
                        }
                            break;
                        // PUSHF is the only opcode with a floating operand, so it has a rule of
                        // its own.
                        case PUSHF:
                        {
                            alt1=3;
                        }
                            break;
                        // A label marker produces no cell. Its address reaches the program only
                        // through the labels map handed in.
                        case LABEL:
                        {
                            alt1=4;
                        }
                            break;
                        // Control transfers whose operand is a label number rather than a literal
                        // value are handled by saut.
                        case CALL:
                        case JUMP:
                        case JUMPF:
                        case JUMPI:
                        {
                            alt1=5;
                        }
                            break;

                    }

                    switch (alt1) {
                        case 1 :
                            // instr1
                        {
                            // pushFollow records which tokens may follow this sub-rule, so
                            // recovery inside the sub-rule knows where to resynchronise.
                            // state._fsp-- pops that record afterwards, so the follow stack stays
                            // balanced from turn to turn.
                            pushFollow(FOLLOW_instr1_in_program49);
                            instr1();

                            state._fsp--;

                        }
                            break;
                        case 2 :
                            // instr2
                        {
                            pushFollow(FOLLOW_instr2_in_program53);
                            instr2();

                            state._fsp--;

                        }
                            break;
                        case 3 :
                            // instr2f
                        {
                            pushFollow(FOLLOW_instr2f_in_program57);
                            instr2f();

                            state._fsp--;

                        }
                            break;
                        case 4 :
                            // LABEL
                        {
                            // Consumes the marker. Because nothing is pushed, labels do not shift
                            // the positions of later cells.
                            match(input,LABEL,FOLLOW_LABEL_in_program61);

                        }
                            break;
                        case 5 :
                            // saut
                        {
                            pushFollow(FOLLOW_saut_in_program65);
                            saut();

                            state._fsp--;

                        }
                            break;

                        // Reached when alt1 is 6. After one or more instructions this is the
                        // normal way out. With none, the EarlyExitException jumps to the catch
                        // below, so the execute call is skipped and CBaP never runs for an empty
                        // stream.
                        default :
                            if ( cnt1 >= 1 ) break loop1;
                            throw new EarlyExitException(1, input);
                    }
                    cnt1++;
                } while (true);


            }

                              (new CBaP(this.program,_debug,this.stackSize)).execute();

        }
        catch (RecognitionException re) {
            // reportError prints the problem and recover skips input to resynchronise. When the
            // error is raised in this rule's loop, the execute call placed after the loop is
            // skipped.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "program"



    // $ANTLR start "instr1"
    // instr1 : ( ADD {...}| SUB {...}| MUL {...}| DIV {...}| INF {...}| INFEQ {...}| SUP {...}| SUPEQ {...}| EQUAL {...}| NEQ {...}| FADD {...}| FSUB {...}| FMUL {...}| FDIV {...}| FINF {...}| FINFEQ {...}| FSUP {...}| FSUPEQ {...}| FEQUAL {...}| FNEQ {...}| ITOF {...}| FTOI {...}| RETURN {...}| POP {...}| READ {...}| WRITE {...}| WRITEF {...}| PADD {...}| PUSHGP {...}| PUSHFP {...}| DUP {...}| HALT {...}) ;
    public final void instr1() throws RecognitionException {
        // Emits exactly one cell, the token type of the matched opcode, with no operand. ADD gives
        // 8 and HALT gives 53.
        try {
            {
                // program calls this rule only when LA(1) is one of these 32 opcodes, so the
                // default branch below is reached only from some other caller.
                int alt2=32;
                switch ( input.LA(1) ) {
                    case ADD:
                    {
                        alt2=1;
                    }
                        break;
                    case SUB:
                    {
                        alt2=2;
                    }
                        break;
                    case MUL:
                    {
                        alt2=3;
                    }
                        break;
                    case DIV:
                    {
                        alt2=4;
                    }
                        break;
                    case INF:
                    {
                        alt2=5;
                    }
                        break;
                    case INFEQ:
                    {
                        alt2=6;
                    }
                        break;
                    case SUP:
                    {
                        alt2=7;
                    }
                        break;
                    case SUPEQ:
                    {
                        alt2=8;
                    }
                        break;
                    case EQUAL:
                    {
                        alt2=9;
                    }
                        break;
                    case NEQ:
                    {
                        alt2=10;
                    }
                        break;
                    case FADD:
                    {
                        alt2=11;
                    }
                        break;
                    case FSUB:
                    {
                        alt2=12;
                    }
                        break;
                    case FMUL:
                    {
                        alt2=13;
                    }
                        break;
                    case FDIV:
                    {
                        alt2=14;
                    }
                        break;
                    case FINF:
                    {
                        alt2=15;
                    }
                        break;
                    case FINFEQ:
                    {
                        alt2=16;
                    }
                        break;
                    case FSUP:
                    {
                        alt2=17;
                    }
                        break;
                    case FSUPEQ:
                    {
                        alt2=18;
                    }
                        break;
                    case FEQUAL:
                    {
                        alt2=19;
                    }
                        break;
                    case FNEQ:
                    {
                        alt2=20;
                    }
                        break;
                    case ITOF:
                    {
                        alt2=21;
                    }
                        break;
                    case FTOI:
                    {
                        alt2=22;
                    }
                        break;
                    case RETURN:
                    {
                        alt2=23;
                    }
                        break;
                    case POP:
                    {
                        alt2=24;
                    }
                        break;
                    case READ:
                    {
                        alt2=25;
                    }
                        break;
                    case WRITE:
                    {
                        alt2=26;
                    }
                        break;
                    case WRITEF:
                    {
                        alt2=27;
                    }
                        break;
                    case PADD:
                    {
                        alt2=28;
                    }
                        break;
                    case PUSHGP:
                    {
                        alt2=29;
                    }
                        break;
                    case PUSHFP:
                    {
                        alt2=30;
                    }
                        break;
                    case DUP:
                    {
                        alt2=31;
                    }
                        break;
                    case HALT:
                    {
                        alt2=32;
                    }
                        break;
                    default:
                        // Decision number 2 identifies this choice in the error report. The
                        // exception is handled by this rule's own catch, like any mismatch.
                        throw new NoViableAltException("", 2, 0, input);
                }
                switch (alt2) {
                    case 1 :
                        // ADD {...}
                    {
                        // match cannot fail here, since the switch above already saw ADD. It
                        // consumes the token, and the opcode push follows.
                        match(input,ADD,FOLLOW_ADD_in_instr198);

                        // The value pushed is the constant ADD itself, 8.
                        addInstr(ADD);

                    }
                        break;
                    case 2 :
                        // SUB {...}
                    {
                        match(input,SUB,FOLLOW_SUB_in_instr1117);

                        addInstr(SUB);

                    }
                        break;
                    case 3 :
                        // MUL {...}
                    {
                        match(input,MUL,FOLLOW_MUL_in_instr1133);

                        addInstr(MUL);

                    }
                        break;
                    case 4 :
                        // DIV {...}
                    {
                        match(input,DIV,FOLLOW_DIV_in_instr1149);

                        addInstr(DIV);

                    }
                        break;
                    case 5 :
                        // INF {...}
                    {
                        match(input,INF,FOLLOW_INF_in_instr1165);

                        addInstr(INF);

                    }
                        break;
                    case 6 :
                        // INFEQ {...}
                    {
                        match(input,INFEQ,FOLLOW_INFEQ_in_instr1181);

                        addInstr(INFEQ);

                    }
                        break;
                    case 7 :
                        // SUP {...}
                    {
                        match(input,SUP,FOLLOW_SUP_in_instr1196);

                        addInstr(SUP);

                    }
                        break;
                    case 8 :
                        // SUPEQ {...}
                    {
                        match(input,SUPEQ,FOLLOW_SUPEQ_in_instr1212);

                        addInstr(SUPEQ);

                    }
                        break;
                    case 9 :
                        // EQUAL {...}
                    {
                        match(input,EQUAL,FOLLOW_EQUAL_in_instr1227);

                        addInstr(EQUAL);

                    }
                        break;
                    case 10 :
                        // NEQ {...}
                    {
                        match(input,NEQ,FOLLOW_NEQ_in_instr1242);

                        addInstr(NEQ);

                    }
                        break;
                    case 11 :
                        // FADD {...}
                    {
                        // Float arithmetic has token types of its own, so the machine sees 18 for
                        // FADD but 8 for ADD. Nothing in this parser checks that the operands on
                        // the machine's stack match the opcode's kind.
                        match(input,FADD,FOLLOW_FADD_in_instr1259);

                        addInstr(FADD);

                    }
                        break;
                    case 12 :
                        // FSUB {...}
                    {
                        match(input,FSUB,FOLLOW_FSUB_in_instr1278);

                        addInstr(FSUB);

                    }
                        break;
                    case 13 :
                        // FMUL {...}
                    {
                        match(input,FMUL,FOLLOW_FMUL_in_instr1294);

                        addInstr(FMUL);

                    }
                        break;
                    case 14 :
                        // FDIV {...}
                    {
                        match(input,FDIV,FOLLOW_FDIV_in_instr1310);

                        addInstr(FDIV);

                    }
                        break;
                    case 15 :
                        // FINF {...}
                    {
                        match(input,FINF,FOLLOW_FINF_in_instr1326);

                        addInstr(FINF);

                    }
                        break;
                    case 16 :
                        // FINFEQ {...}
                    {
                        match(input,FINFEQ,FOLLOW_FINFEQ_in_instr1342);

                        addInstr(FINFEQ);

                    }
                        break;
                    case 17 :
                        // FSUP {...}
                    {
                        match(input,FSUP,FOLLOW_FSUP_in_instr1357);

                        addInstr(FSUP);

                    }
                        break;
                    case 18 :
                        // FSUPEQ {...}
                    {
                        match(input,FSUPEQ,FOLLOW_FSUPEQ_in_instr1373);

                        addInstr(FSUPEQ);

                    }
                        break;
                    case 19 :
                        // FEQUAL {...}
                    {
                        match(input,FEQUAL,FOLLOW_FEQUAL_in_instr1388);

                        addInstr(FEQUAL);

                    }
                        break;
                    case 20 :
                        // FNEQ {...}
                    {
                        match(input,FNEQ,FOLLOW_FNEQ_in_instr1403);

                        addInstr(FNEQ);

                    }
                        break;
                    case 21 :
                        // ITOF {...}
                    {
                        // Conversions are single cells too: ITOF emits 28 and FTOI emits 29.
                        match(input,ITOF,FOLLOW_ITOF_in_instr1419);

                        addInstr(ITOF);

                    }
                        break;
                    case 22 :
                        // FTOI {...}
                    {
                        match(input,FTOI,FOLLOW_FTOI_in_instr1435);

                        addInstr(FTOI);

                    }
                        break;
                    case 23 :
                        // RETURN {...}
                    {
                        match(input,RETURN,FOLLOW_RETURN_in_instr1452);

                        addInstr(RETURN);

                    }
                        break;
                    case 24 :
                        // POP {...}
                    {
                        match(input,POP,FOLLOW_POP_in_instr1467);

                        addInstr(POP);

                    }
                        break;
                    case 25 :
                        // READ {...}
                    {
                        match(input,READ,FOLLOW_READ_in_instr1484);

                        addInstr(READ);

                    }
                        break;
                    case 26 :
                        // WRITE {...}
                    {
                        match(input,WRITE,FOLLOW_WRITE_in_instr1500);

                        addInstr(WRITE);

                    }
                        break;
                    case 27 :
                        // WRITEF {...}
                    {
                        match(input,WRITEF,FOLLOW_WRITEF_in_instr1515);

                        addInstr(WRITEF);

                    }
                        break;
                    case 28 :
                        // PADD {...}
                    {
                        match(input,PADD,FOLLOW_PADD_in_instr1529);

                        addInstr(PADD);

                    }
                        break;
                    case 29 :
                        // PUSHGP {...}
                    {
                        match(input,PUSHGP,FOLLOW_PUSHGP_in_instr1544);

                        addInstr(PUSHGP);

                    }
                        break;
                    case 30 :
                        // PUSHFP {...}
                    {
                        match(input,PUSHFP,FOLLOW_PUSHFP_in_instr1560);

                        addInstr(PUSHFP);

                    }
                        break;
                    case 31 :
                        // DUP {...}
                    {
                        match(input,DUP,FOLLOW_DUP_in_instr1575);

                        addInstr(DUP);

                    }
                        break;
                    case 32 :
                        // HALT {...}
                    {
                        match(input,HALT,FOLLOW_HALT_in_instr1591);

                        // HALT is pushed like any other opcode. Assembly continues past it, so
                        // instructions written after HALT still receive cells.
                        addInstr(HALT);

                    }
                        break;

                }


            }

        }
        catch (RecognitionException re) {
            // A failure is reported and recovered from inside this rule, so program keeps looping
            // and still runs CBaP afterwards.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "instr1"



    // $ANTLR start "instr2"
    // instr2 : ( PUSHI {...}| PUSHG {...}| STOREG {...}| PUSHL {...}| STOREL {...}| PUSHR {...}| STORER {...}| FREE {...}| ALLOC {...}) ENTIER ;
    public final void instr2() throws RecognitionException {
        // Emits two integer cells: the opcode, then the decimal value of the following ENTIER
        // token. PUSHI 7 gives 39 then 7, and ALLOC 3 gives 47 then 3. The operand is used as
        // written, with no lookup in labels. This variable holds the matched operand node so that
        // its text can be read after match.
        CommonTree ENTIER2=null;

        try {
            {
                // Reached from program only when one of these nine opcodes is next.
                int alt3=9;
                switch ( input.LA(1) ) {
                    case PUSHI:
                    {
                        alt3=1;
                    }
                        break;
                    case PUSHG:
                    {
                        alt3=2;
                    }
                        break;
                    case STOREG:
                    {
                        alt3=3;
                    }
                        break;
                    case PUSHL:
                    {
                        alt3=4;
                    }
                        break;
                    case STOREL:
                    {
                        alt3=5;
                    }
                        break;
                    case PUSHR:
                    {
                        alt3=6;
                    }
                        break;
                    case STORER:
                    {
                        alt3=7;
                    }
                        break;
                    case FREE:
                    {
                        alt3=8;
                    }
                        break;
                    case ALLOC:
                    {
                        alt3=9;
                    }
                        break;
                    default:
                        throw new NoViableAltException("", 3, 0, input);
                }
                switch (alt3) {
                    case 1 :
                        // PUSHI {...}
                    {
                        match(input,PUSHI,FOLLOW_PUSHI_in_instr2630);

                        // The opcode goes in first, so the operand cell always sits directly after
                        // it.
                        addInstr(PUSHI);

                    }
                        break;
                    case 2 :
                        // PUSHG {...}
                    {
                        match(input,PUSHG,FOLLOW_PUSHG_in_instr2648);

                        addInstr(PUSHG);

                    }
                        break;
                    case 3 :
                        // STOREG {...}
                    {
                        match(input,STOREG,FOLLOW_STOREG_in_instr2666);

                        addInstr(STOREG);

                    }
                        break;
                    case 4 :
                        // PUSHL {...}
                    {
                        match(input,PUSHL,FOLLOW_PUSHL_in_instr2680);

                        addInstr(PUSHL);

                    }
                        break;
                    case 5 :
                        // STOREL {...}
                    {
                        match(input,STOREL,FOLLOW_STOREL_in_instr2698);

                        addInstr(STOREL);

                    }
                        break;
                    case 6 :
                        // PUSHR {...}
                    {
                        match(input,PUSHR,FOLLOW_PUSHR_in_instr2712);

                        addInstr(PUSHR);

                    }
                        break;
                    case 7 :
                        // STORER {...}
                    {
                        match(input,STORER,FOLLOW_STORER_in_instr2730);

                        addInstr(STORER);

                    }
                        break;
                    case 8 :
                        // FREE {...}
                    {
                        match(input,FREE,FOLLOW_FREE_in_instr2744);

                        addInstr(FREE);

                    }
                        break;
                    case 9 :
                        // ALLOC {...}
                    {
                        match(input,ALLOC,FOLLOW_ALLOC_in_instr2761);

                        addInstr(ALLOC);

                    }
                        break;

                }

                // The operand must be the very next node. If it is not an ENTIER and match throws,
                // the opcode cell above is already in the pile with no operand after it.
                ENTIER2=(CommonTree)match(input,ENTIER,FOLLOW_ENTIER_in_instr2777);

                // Integer.parseInt needs a plain decimal within int range, such as 42 or -3. Text
                // past 2147483647, or a null text, raises NumberFormatException, which is not a
                // RecognitionException and so is not handled by the catch below.
                addInstr(Integer.parseInt((ENTIER2!=null?ENTIER2.getText():null)));

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            // Recovery lets program continue with the next instruction. Cells already pushed by
            // this call stay in the pile.
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "instr2"



    // $ANTLR start "instr2f"
    // instr2f : PUSHF {...} FLOAT ;
    public final void instr2f() throws RecognitionException {
        // Emits the PUSHF opcode as an integer cell (48) followed by one double cell holding the
        // FLOAT value, so PUSHF 2.5 gives 48 then 2.5. This variable holds the matched FLOAT node.
        CommonTree FLOAT3=null;

        try {
            {
                match(input,PUSHF,FOLLOW_PUSHF_in_instr2f800);

                // Pushed before FLOAT is matched, so a FLOAT that fails to match leaves this
                // opcode with no operand cell after it.
                addInstr(PUSHF);

                FLOAT3=(CommonTree)match(input,FLOAT,FOLLOW_FLOAT_in_instr2f808);

                // Double.parseDouble reads forms such as 1.5 or 3e2. A null text throws
                // NullPointerException and malformed text throws NumberFormatException, and
                // neither is handled by the catch below.
                addDouble(Double.parseDouble((FLOAT3!=null?FLOAT3.getText():null)));

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            // Reported and recovered here, so the surrounding loop in program goes on to the next
            // instruction.
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "instr2f"



    // $ANTLR start "saut"
    // saut : ( CALL | JUMP | JUMPF | JUMPI ) ENTIER ;
    public final void saut() throws RecognitionException {
        // Emits two integer cells: the jump opcode, then the address that the label number maps
        // to. If labels holds 4 mapped to 12, JUMPF 4 gives 51 then 12. This variable holds the
        // matched label-number node.
        CommonTree ENTIER4=null;

        try {
            {
                // Reached from program only when CALL, JUMP, JUMPF or JUMPI is next.
                int alt4=4;
                switch ( input.LA(1) ) {
                    case CALL:
                    {
                        alt4=1;
                    }
                        break;
                    case JUMP:
                    {
                        alt4=2;
                    }
                        break;
                    case JUMPF:
                    {
                        alt4=3;
                    }
                        break;
                    case JUMPI:
                    {
                        alt4=4;
                    }
                        break;
                    default:
                        throw new NoViableAltException("", 4, 0, input);
                }
                switch (alt4) {
                    case 1 :
                        // CALL
                    {
                        match(input,CALL,FOLLOW_CALL_in_saut831);

                        // CALL shares the two-cell shape of the jumps, so its operand is also
                        // resolved through labels.
                        addInstr(CALL);

                    }
                        break;
                    case 2 :
                        // JUMP
                    {
                        match(input,JUMP,FOLLOW_JUMP_in_saut847);

                        addInstr(JUMP);

                    }
                        break;
                    case 3 :
                        // JUMPF
                    {
                        match(input,JUMPF,FOLLOW_JUMPF_in_saut863);

                        addInstr(JUMPF);

                    }
                        break;
                    case 4 :
                        // JUMPI
                    {
                        match(input,JUMPI,FOLLOW_JUMPI_in_saut878);

                        addInstr(JUMPI);

                    }
                        break;

                }

                // The operand is read as a label number, not an address, and it goes through
                // parseInt with the same int-range rule as in instr2.
                ENTIER4=(CommonTree)match(input,ENTIER,FOLLOW_ENTIER_in_saut893);

                // the label number is replaced by its resolved address
                Integer res= labels.get(Integer.parseInt((ENTIER4!=null?ENTIER4.getText():null)));
                                   // An unknown label prints a message to standard error and does
                                   // not stop assembly.
                                   if (res==null) {
                                      System.err.println("## Error unknown label "+(ENTIER4!=null?ENTIER4.getText():null));
                                      // -1 still fills the operand cell, so saut emits two cells
                                      // whether or not the label is found.
                                      res=-1;
                                      }
                                   // The Integer is unboxed to int when it is passed to addInstr.
                                   addInstr(res);

            }

        }
        catch (RecognitionException re) {
            // Recovery lets program continue with the next instruction. An opcode already pushed
            // by this call stays in the pile.
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "saut"


    public static final BitSet FOLLOW_instr1_in_program49 = new BitSet(new long[]{0x007FFFFFFFFFFF02L});
    public static final BitSet FOLLOW_instr2_in_program53 = new BitSet(new long[]{0x007FFFFFFFFFFF02L});
    public static final BitSet FOLLOW_instr2f_in_program57 = new BitSet(new long[]{0x007FFFFFFFFFFF02L});
    public static final BitSet FOLLOW_LABEL_in_program61 = new BitSet(new long[]{0x007FFFFFFFFFFF02L});
    public static final BitSet FOLLOW_saut_in_program65 = new BitSet(new long[]{0x007FFFFFFFFFFF02L});
    /**
     * Each single opcode in instr1 ends its rule, so these sets all share one value.
     */
    public static final BitSet FOLLOW_ADD_in_instr198 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SUB_in_instr1117 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_MUL_in_instr1133 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DIV_in_instr1149 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INF_in_instr1165 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INFEQ_in_instr1181 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SUP_in_instr1196 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SUPEQ_in_instr1212 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_EQUAL_in_instr1227 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NEQ_in_instr1242 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FADD_in_instr1259 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FSUB_in_instr1278 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FMUL_in_instr1294 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FDIV_in_instr1310 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FINF_in_instr1326 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FINFEQ_in_instr1342 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FSUP_in_instr1357 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FSUPEQ_in_instr1373 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FEQUAL_in_instr1388 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FNEQ_in_instr1403 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ITOF_in_instr1419 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FTOI_in_instr1435 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_RETURN_in_instr1452 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_POP_in_instr1467 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_READ_in_instr1484 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_WRITE_in_instr1500 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_WRITEF_in_instr1515 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PADD_in_instr1529 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PUSHGP_in_instr1544 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PUSHFP_in_instr1560 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DUP_in_instr1575 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_HALT_in_instr1591 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * After each instr2 opcode the only token allowed is its integer operand, so these nine sets
     * share one value.
     */
    public static final BitSet FOLLOW_PUSHI_in_instr2630 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_PUSHG_in_instr2648 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_STOREG_in_instr2666 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_PUSHL_in_instr2680 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_STOREL_in_instr2698 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_PUSHR_in_instr2712 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_STORER_in_instr2730 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_FREE_in_instr2744 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_ALLOC_in_instr2761 = new BitSet(new long[]{0x0000000000000020L});
    /**
     * The operand ends instr2, so its set has the same value as those that end instr1.
     */
    public static final BitSet FOLLOW_ENTIER_in_instr2777 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * PUSHF may be followed only by its FLOAT operand.
     */
    public static final BitSet FOLLOW_PUSHF_in_instr2f800 = new BitSet(new long[]{0x0000000000000080L});
    public static final BitSet FOLLOW_FLOAT_in_instr2f808 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * The jump opcodes, like the instr2 opcodes, must be followed by an integer operand, and these
     * sets have the same value as instr2's.
     */
    public static final BitSet FOLLOW_CALL_in_saut831 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_JUMP_in_saut847 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_JUMPF_in_saut863 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_JUMPI_in_saut878 = new BitSet(new long[]{0x0000000000000020L});
    /**
     * The label number ends saut, and this set has the same value as the one after instr2's
     * ENTIER.
     */
    public static final BitSet FOLLOW_ENTIER_in_saut893 = new BitSet(new long[]{0x0000000000000002L});

}
