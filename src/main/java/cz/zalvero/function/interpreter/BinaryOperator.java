/*
 * Represents an infix operator by a single character and reports the precedence and associativity
 * used to group it among operands.
 */
package cz.zalvero.function.interpreter;

/**
 * Operator with two arguments separated with it.
 */
public class BinaryOperator extends Operator
{
    /**
     * Character identifying the operator
     */
    protected char character;

    public BinaryOperator(char character)
    {
        super();
        this.character = character;
    }

    public boolean is(char character)
    {
        if (this.character == character)
            return true;
        return false;
    }
    
    /**
     * Matches only a one-character string equal to the operator; any longer string gives false.
     */
    public boolean is(String string)
    {
        return string.equals(character+"");
    }
    
    /**
     * Higher values bind tighter: ^ above * and /, which are above + and -; any other character
     * gets 0.
     */
    public int getPrecedence()
    {
        if (character == '^')
            return 14;
        else if (character == '*' || character == '/')
            return 13;
        else if (character == '+' || character == '-')
            return 12;
        else
            return 0;
    }
    
    public boolean leftAssociativity()
    {
        // Only ^ is right associative, the usual convention that a^b^c means a^(b^c); characters
        // outside the five listed also report false.
        if (character == '^')
            return false;
        else if (character == '*' || character == '/' || character == '+' 
           || character == '-')
            return true;
        else
            return false;
    }

    public String toString()
    {
        String result = super.toString();
        result += character;
        
        return result;
    }
}
