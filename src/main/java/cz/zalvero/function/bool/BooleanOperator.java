package cz.zalvero.function.bool;

import cz.zalvero.function.interpreter.Operator;

/**
 * A boolean operator: a comparison, logical-and, logical-or or negation.
 * When evaluated, the statement represented by this operator gives number
 * 1.0 if it is true, else 0.0.
 * 
 */
public class BooleanOperator
extends Operator{
    
    /**
     * Represents the statement created by the operator.
     * <p></p>
     * Can contain one or two characters.
     */
    protected String string;
    
    /**
     * Constructs an operator made of the given character.
     */
    public BooleanOperator(char character){
        // It starts as one character; added(char) may extend it to two.
        this.string = new String()+character;
    }
    
    /**
     * @see cz.zalvero.function.interpreter.Operator#is(char)
     */
    public boolean is(char character){
        // A two-character operator such as "<=" never matches a single character.
        if( string.length() > 1 )
            return false;
        else
        if( character == string.charAt(0) )
            return true;
        else
            return false;
    }
    
    /**
     * @see cz.zalvero.function.interpreter.Operator#is(String)
     */
    public boolean is(String string){
        return string.equals( this.string );
    }

    /**
     * Tests if the string of this operator is a comparison symbol like
     * <p>
     * <
     * >
     * <=
     * >=
     * <p>
     * ==
     * !=
     * @return True when so, false otherwise.
     */
    public boolean isComparison(){
        // second stays 0 when there is no second character, which tells "<" apart from "<=". A
        // lone "=" or "!" is not a comparison.
        char first = string.charAt(0);
        char second = 0;
        if( string.length() > 1 ) second = string.charAt(1);
        if( first == '<' && second == 0 ) return true;
        else
        if( first == '<' && second == '=' ) return true;
        else
        if( first == '>' && second == 0 ) return true;
        else
        if( first == '>' && second == '=' ) return true;
        else
        if( first == '=' && second == '=' ) return true;
        else
        if( first == '!' && second == '=' ) return true;
        else return false;
    }
    
    /**
     * @return Precedence of this operator.
     * @see cz.zalvero.function.interpreter.Operator#getPrecedence()
     */
    public int getPrecedence(){
        isComparison();
        // stuff:
        if( is("!") ) return 14; else
        // relations:
        if( isComparison() ){
            // "<", "<=", ">" and ">=" get 10; "==" and "!=" get 9. The order is "!" 14, then
            // comparisons, then "&&" 5, then "||" 4, and anything else 0.
            if( string.charAt(0) == '<' || string.charAt(0) == '>' ) return 10;
            else return 9;
        }else
        // logical-and:
        if( is("&&") ) return 5; else
        // logical-or:
        if( is("||") ) return 4;
        // otherwise:
        else
        return 0;
    }
    
    /**
     * @see cz.zalvero.function.interpreter.Operator#leftAssociativity()
     */
    public boolean leftAssociativity(){
        // "!" associates to the right, so "!!a" groups as !(!a).
        if( is("!") ) return false; else
        return true;
    }
    
    /**
     * @see cz.zalvero.function.interpreter.Operator#added(char)
     */
    public boolean added(char character){
        // take the first character of comparison string, but beware of
        // having more than one character.
        char first = string.charAt(0);
        // At most one character is ever appended. The pairs accepted are "<=", ">=", "!=", "==",
        // "&&" and "||".
        if( string.length() > 1 ) return false;
        // is this the end of comparison?
        else
        if( character == '=' && 
            ( first == '<' ||
              first == '>' ||
              first == '!' ||
              first == '=' ) ||
              
            character == '&' && first == '&' ||
            
            character == '|' && first == '|'
        ){
        // update the comparison string.
        string += character;
        // inform caller about successful adding:
        return true;
        }else
        return false;
    }
    
    /**
     * @see cz.zalvero.function.interpreter.Operator#toString()
     */
    public String toString(){
        // This is also the text tested by is(String).
        return string;
    }
}
