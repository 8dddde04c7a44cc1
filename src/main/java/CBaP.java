/*
 * Interprets a program held as int cells in a Pile, with a second Pile as its run-time stack. The
 * execute loop reads the opcode at pc and works out the instruction's length from it. It can trace
 * the instruction, applies it to the stack and then moves pc to next, which defaults to the
 * following instruction. Floats take two stack cells: they are pushed through Pile.push(double)
 * and read back by popDouble. CALL and RETURN share fp, which frames local and argument
 * addressing, while globals are addressed from stack cell 0.
 */
import java.util.Scanner;

/**
 * The MVaP machine: runs the code that AssembleMVaP wrote into a Pile, on a stack of its own.
 * Faults at run time end the run with Java's own exception.
 */
public class CBaP {
    private final Pile program;
    private final boolean debug;
    /**
     * Holds both ints and two-cell floats; globals are its lowest cells, so a program reserves
     * them with ALLOC before using PUSHG or STOREG.
     */
    private final Pile stack;
    /**
     * Standard input, read by READ one whitespace-separated integer at a time.
     */
    private final Scanner in = new Scanner(System.in);
    /**
     * Frame pointer. GP, the globals' base, is always 0.
     */
    private int fp = 0;

    public CBaP(Pile program, boolean debug, int stackSize) {
        this.program = program;
        this.debug = debug;
        // stackSize fixes the capacity once, since the Pile's array never grows.
        this.stack = new Pile(stackSize);
    }

    /**
     * Runs from address 0 until HALT or until the next address is past the end of the code.
     */
    public void execute() {
        int pc = 0;
        while (pc < program.size()) {
            int op = program.get(pc);
            // The opcodes from PUSHI to JUMPI take one operand cell, except PUSHF, which takes two.
            int length = op == AssembleMVaP.PUSHF ? 3 : op >= AssembleMVaP.PUSHI && op <= AssembleMVaP.JUMPI ? 2 : 1;
            // For PUSHF, arg stays 0 because its operand is a double, read separately at pc+1.
            int arg = length == 2 ? program.get(pc + 1) : 0;
            if (debug) {
                trace(pc, op, arg, length);
            }
            // Fall-through address; jumps overwrite it, and CALL pushes it as the return address.
            int next = pc + length;
            int b;
            double y;
            switch (op) {
                case AssembleMVaP.PUSHI: stack.push(arg); break;
                case AssembleMVaP.POP: stack.pop(); break;
                case AssembleMVaP.DUP: stack.push(stack.get(stack.size() - 1)); break;
                // The top is popped first as the right operand, so PUSHI 10, PUSHI 3, SUB leaves
                // 7.
                case AssembleMVaP.ADD: b = stack.pop(); stack.push(stack.pop() + b); break;
                case AssembleMVaP.SUB: b = stack.pop(); stack.push(stack.pop() - b); break;
                case AssembleMVaP.MUL: b = stack.pop(); stack.push(stack.pop() * b); break;
                // Java int division truncates toward zero (17/5 gives 3) and throws
                // ArithmeticException on a zero divisor.
                case AssembleMVaP.DIV: b = stack.pop(); stack.push(stack.pop() / b); break;
                case AssembleMVaP.INF: b = stack.pop(); stack.push(stack.pop() < b ? 1 : 0); break;
                case AssembleMVaP.INFEQ: b = stack.pop(); stack.push(stack.pop() <= b ? 1 : 0); break;
                case AssembleMVaP.SUP: b = stack.pop(); stack.push(stack.pop() > b ? 1 : 0); break;
                case AssembleMVaP.SUPEQ: b = stack.pop(); stack.push(stack.pop() >= b ? 1 : 0); break;
                case AssembleMVaP.EQUAL: b = stack.pop(); stack.push(stack.pop() == b ? 1 : 0); break;
                case AssembleMVaP.NEQ: b = stack.pop(); stack.push(stack.pop() != b ? 1 : 0); break;
                // Scanner.nextInt skips whitespace and throws if the next token is not an integer
                // or input has run out.
                case AssembleMVaP.READ: stack.push(in.nextInt()); break;
                case AssembleMVaP.WRITE: System.out.println(stack.pop()); break;
                case AssembleMVaP.JUMP: next = arg; break;
                // JUMPF branches when the popped value is 0, and JUMPI when it is not, so 1/0
                // comparison results drive both.
                case AssembleMVaP.JUMPF: if (stack.pop() == 0) next = arg; break;
                case AssembleMVaP.JUMPI: if (stack.pop() != 0) next = arg; break;
                // The double's two cells are copied from the code to the stack unchanged.
                case AssembleMVaP.PUSHF: stack.push(program.getDouble(pc + 1)); break;
                case AssembleMVaP.FADD: y = popDouble(); stack.push(popDouble() + y); break;
                case AssembleMVaP.FSUB: y = popDouble(); stack.push(popDouble() - y); break;
                case AssembleMVaP.FMUL: y = popDouble(); stack.push(popDouble() * y); break;
                case AssembleMVaP.FDIV: y = popDouble(); stack.push(popDouble() / y); break;
                // Float comparisons pop two cells per operand but push a single int cell of 1 or
                // 0, so JUMPF and JUMPI can test them.
                case AssembleMVaP.FINF: y = popDouble(); stack.push(popDouble() < y ? 1 : 0); break;
                case AssembleMVaP.FINFEQ: y = popDouble(); stack.push(popDouble() <= y ? 1 : 0); break;
                case AssembleMVaP.FSUP: y = popDouble(); stack.push(popDouble() > y ? 1 : 0); break;
                case AssembleMVaP.FSUPEQ: y = popDouble(); stack.push(popDouble() >= y ? 1 : 0); break;
                case AssembleMVaP.FEQUAL: y = popDouble(); stack.push(popDouble() == y ? 1 : 0); break;
                case AssembleMVaP.FNEQ: y = popDouble(); stack.push(popDouble() != y ? 1 : 0); break;
                case AssembleMVaP.ITOF: stack.push((double) stack.pop()); break;
                // The cast truncates toward zero, so -7.9 becomes -7; ITOF above turns one cell
                // into two.
                case AssembleMVaP.FTOI: stack.push((int) popDouble()); break;
                case AssembleMVaP.WRITEF: System.out.println(popDouble()); break;
                case AssembleMVaP.PUSHG: stack.push(stack.get(arg)); break;
                case AssembleMVaP.STOREG: stack.set(arg, stack.pop()); break;
                // Locals sit at fp+0 upward. Negative offsets reach the caller's pushes: fp-1 is
                // the saved fp, fp-2 the return address and fp-3 the last argument.
                case AssembleMVaP.PUSHL: stack.push(stack.get(fp + arg)); break;
                case AssembleMVaP.STOREL: stack.set(fp + arg, stack.pop()); break;
                // Pops a base address and adds arg, so PUSHGP followed by PUSHR 2 reads cell 2.
                case AssembleMVaP.PUSHR: stack.push(stack.get(stack.pop() + arg)); break;
                // The value is on top and is popped before the base address beneath it.
                case AssembleMVaP.STORER: b = stack.pop(); stack.set(stack.pop() + arg, b); break;
                case AssembleMVaP.PADD: b = stack.pop(); stack.push(stack.pop() + b); break;
                case AssembleMVaP.PUSHGP: stack.push(0); break;
                case AssembleMVaP.PUSHFP: stack.push(fp); break;
                case AssembleMVaP.ALLOC: for (int i = 0; i < arg; i++) stack.push(0); break;
                // Only lowers the stack height and clears nothing; ALLOC still yields zeros
                // because it writes them.
                case AssembleMVaP.FREE: stack.cut(stack.size() - arg); break;
                // Example: stack [0, 5], CALL at pc 3, so next is 5. It pushes 5 and fp 0, giving
                // [0, 5, 5, 0] and fp = 4.
                case AssembleMVaP.CALL: stack.push(next); stack.push(fp); fp = stack.size(); next = arg; break;
                // Cutting to fp drops the callee's locals first, so the saved fp and return
                // address are on top. The caller's arguments stay for the caller to pop.
                case AssembleMVaP.RETURN: stack.cut(fp); fp = stack.pop(); next = stack.pop(); break;
                // Besides HALT, the loop also ends when next is at or past program.size().
                case AssembleMVaP.HALT: return;
            }
            pc = next;
        }
    }

    /**
     * Pops a float, the two cells that Pile.push(double) wrote.
     */
    private double popDouble() {
        // The high cell sits at size-2 and the low cell at size-1, as push(double) left them.
        double value = stack.getDouble(stack.size() - 2);
        stack.cut(stack.size() - 2);
        return value;
    }

    /**
     * Prints the instruction about to run at pc, then FP and the stack from bottom to top.
     */
    private void trace(int pc, int op, int arg, int length) {
        String instruction = AssembleMVaP.tokenNames[op];
        if (length == 2) {
            instruction += " " + arg;
        } else if (length == 3) {
            // Length 3 only occurs for PUSHF, whose operand is a double spanning two cells.
            instruction += " " + program.getDouble(pc + 1);
        }
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < stack.size(); i++) {
            cells.append(i == 0 ? "" : " ").append(stack.get(i));
        }
        // Gives lines such as "   0 PUSHI 5        FP=0 []", showing the stack before the
        // instruction runs; a float shows as its two raw int cells.
        System.out.println(String.format("%4d %-14s FP=%d [%s]", pc, instruction, fp, cells));
    }
}
