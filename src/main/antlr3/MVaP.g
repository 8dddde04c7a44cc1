/**
 * Front end of the assembler: lexes and parses an MVaP source text, one instruction a line, into
 * the flat token list that AssembleMVaP matches, and resolves the labels on the way. The token
 * types come from AssembleMVaP.tokens, so that they are AssembleMVaP's opcodes.
 */
grammar MVaP;

options {
    output=AST;
    ASTLabelType=CommonTree;
    tokenVocab=AssembleMVaP;
}

@header {
import java.util.HashMap;
}

@members {
    /**
     * Maps each label number to the address of the cell after its LABEL: AssembleMVaP's labels.
     */
    public HashMap<Integer,Integer> labels = new HashMap<Integer,Integer>();
    /**
     * Cells counted so far; once program() has run, the size of the code.
     */
    public int size = 0;
}

@lexer::members {
    /**
     * Counts the error as the parser does, so that it shows in getNumberOfSyntaxErrors().
     */
    public void reportError(RecognitionException e) {
        state.syntaxErrors++;
        super.reportError(e);
    }
}

program : line (NEWLINE! line)* EOF! ;

line : instr? ;

instr
    : instr1 { size += 1; }
    | instr2 ENTIER { size += 2; }
    | PUSHF FLOAT { size += 3; }
    | LABEL n=ENTIER! { labels.put(Integer.parseInt($n.text), size); }
    | saut ENTIER { size += 2; }
    ;

instr1
    : ADD | SUB | MUL | DIV | INF | INFEQ | SUP | SUPEQ | EQUAL | NEQ
    | FADD | FSUB | FMUL | FDIV | FINF | FINFEQ | FSUP | FSUPEQ | FEQUAL | FNEQ
    | ITOF | FTOI | RETURN | POP | READ | WRITE | WRITEF | PADD | PUSHGP | PUSHFP | DUP | HALT
    ;

instr2 : PUSHI | PUSHG | STOREG | PUSHL | STOREL | PUSHR | STORER | FREE | ALLOC ;

saut : CALL | JUMP | JUMPF | JUMPI ;

WS : (' ' | '\t')+ { skip(); } ;
ENTIER : '-'? '0'..'9'+ ;
fragment EXPONENT : ('e' | 'E') ('+' | '-')? '0'..'9'+ ;
FLOAT : '-'? '0'..'9'+ '.' '0'..'9'+ EXPONENT? ;
ADD : 'ADD' ;
SUB : 'SUB' ;
MUL : 'MUL' ;
DIV : 'DIV' ;
INF : 'INF' ;
INFEQ : 'INFEQ' ;
SUP : 'SUP' ;
SUPEQ : 'SUPEQ' ;
EQUAL : 'EQUAL' ;
NEQ : 'NEQ' ;
FADD : 'FADD' ;
FSUB : 'FSUB' ;
FMUL : 'FMUL' ;
FDIV : 'FDIV' ;
FINF : 'FINF' ;
FINFEQ : 'FINFEQ' ;
FSUP : 'FSUP' ;
FSUPEQ : 'FSUPEQ' ;
FEQUAL : 'FEQUAL' ;
FNEQ : 'FNEQ' ;
ITOF : 'ITOF' ;
FTOI : 'FTOI' ;
RETURN : 'RETURN' ;
POP : 'POP' ;
READ : 'READ' ;
WRITE : 'WRITE' ;
WRITEF : 'WRITEF' ;
PADD : 'PADD' ;
PUSHGP : 'PUSHGP' ;
PUSHFP : 'PUSHFP' ;
DUP : 'DUP' ;
PUSHI : 'PUSHI' ;
PUSHG : 'PUSHG' ;
STOREG : 'STOREG' ;
PUSHL : 'PUSHL' ;
STOREL : 'STOREL' ;
PUSHR : 'PUSHR' ;
STORER : 'STORER' ;
FREE : 'FREE' ;
ALLOC : 'ALLOC' ;
PUSHF : 'PUSHF' ;
CALL : 'CALL' ;
JUMP : 'JUMP' ;
JUMPF : 'JUMPF' ;
JUMPI : 'JUMPI' ;
HALT : 'HALT' ;
LABEL : 'LABEL' ;
NEWLINE : '\r'? '\n' ;
