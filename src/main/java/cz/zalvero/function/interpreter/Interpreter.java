package cz.zalvero.function.interpreter;

import cz.zalvero.function.AbstractFunction;
import cz.zalvero.function.Addition;
import cz.zalvero.function.Constant;
import cz.zalvero.function.Division;
import cz.zalvero.function.Exponentiation;
import cz.zalvero.function.Function;
import cz.zalvero.function.Multiplication;
import cz.zalvero.function.Polynomial;
import cz.zalvero.function.TernaryOperator;
import cz.zalvero.function.UnaryOperator;
import cz.zalvero.function.bool.And;
import cz.zalvero.function.bool.BooleanOperator;
import cz.zalvero.function.bool.EqualTo;
import cz.zalvero.function.bool.GreaterThan;
import cz.zalvero.function.bool.GreaterThanOrEqualTo;
import cz.zalvero.function.bool.LessThan;
import cz.zalvero.function.bool.LessThanOrEqualTo;
import cz.zalvero.function.bool.Negation;
import cz.zalvero.function.bool.Or;
import cz.zalvero.function.wrapper.Quantity;
import cz.zalvero.function.wrapper.Wrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * Interpreter of strings to function objects.
 * 
 * The given string has to be a general formula. It has to consist only of:
 * <ul><ul>
 * <li>Quantity names (like "a").
 * <li>Numbers and the constants "e" and "pi".
 * <li>Variable name (by default "x").
 * <li>Operator names (+,-,*,/,^,<,>,<=,>=,==,!=,&&,||,!)
 * <li>Function names (created by the Wrapper) followed by parentheses with arguments separated by commas.
 * </ul></ul>
 * The interpreter can create a set of quantities (for values comming from other function components),
 * or rebind values of given quantities at first. An exception is thrown if an unknown symbol occurs and the interpreter
 * is not allowed to add it into quantity set.
 */
public class Interpreter {
	/**
	 * Operator stack of the shunting-yard pass. It holds operators, left parentheses and Wrapper
	 * functions waiting for their closing parenthesis. It is instance state, so calls on one
	 * Interpreter must not overlap.
	 */
	private Stack<Object> stack = new Stack<Object>();
	/**
	 * The operand stack, used last-in-first-out. Each entry is an
	 * already built subtree, and operators pop their arguments from the top.
	 */
	private Stack<Function> functionStack = new Stack<Function>();

	/**
	 * Uses variable "x" and a fresh quantity set, and unknown symbols are rejected, so any name
	 * other than x, e or pi throws.
	 */
	public Function interpret (String inputExpression) {
		return interpret(inputExpression, "x", new HashSet<Quantity>(), false);
	}

	/**
	 * 
	 * @param inputExpression (for example "a*x^2+b*x+c" or "2+3" or ...)
	 * @param varName Name of variable symbol (for example "x", "t" or "tau").
	 * @param knownQuantities Set of known quantities, unknown quantities are (possibly) added into this set
	 * @param allowUnknownQuantity if true, unknown symbol occurrence will simply add it as unknown quantity. If false, exception is thrown.
	 * @return Interpreted function from given formula
	 */
	public Function interpret (String inputExpression, String varName, Set<Quantity> knownQuantities, boolean allowUnknownQuantity) {
		// Tokenize and interpret
		return interpret(transform(inputExpression), varName, knownQuantities, allowUnknownQuantity);
	}
	
	
	/**
	 * See the interpret(String inputExpression) method.
	 * @param tokens List of tokens generated from inputExpression String
	 */
	public Function interpret(List<Token> tokens, String varName, Set<Quantity> knownQuantities, boolean allowUnknownQuantity) {

		// Shunting-yard pass over tokens whose unary minus has already been rewritten by
		// transform. A call that threw may have left entries behind, so both stacks start empty.
		stack.clear();
		functionStack.clear();
		int count = tokens.size();
		for (int i=0; i < count; i++) {
			Token token = tokens.get(i);
			
			// Must be tested before Symbol, since Number extends Symbol and would otherwise be
			// looked up as a name.
			if (token instanceof Number) {
				// Number
				functionStack.push(new Constant(((Number)token).getDoubleValue()));
				
			} else if (token instanceof Symbol) {
				// Letter symbol (function name or variable)
				Symbol symbol = (Symbol)token;
				
				// Set only when '(' directly follows the name, so "sin (x)" with a space is read
				// as a plain symbol.
				if (symbol.isFunction()) {
					// Function
					Function function = Wrapper.createFunction(symbol.getString());
					// The function waits below its '(' and is applied once the matching ')'
					// arrives.
					stack.push(function);
					
				} else {
					// Symbol 
					// Find the symbol name inside known constants and quantities
					Function function = null;
					// Symbol.is ignores case and the variable is tested first, so "X" is also the
					// variable and shadows any quantity of that name.
					if (symbol.is(varName)) {
						function = new Polynomial(new double[]{0, 1}); //Function variable x (not a quantity) 
						
					} else {
						// Try to find the symbol from known quantities
						Quantity quantity = null;
						for (Quantity currentQuantity : knownQuantities) {
							if (symbol.is(currentQuantity.getString())) {
								quantity = currentQuantity;
								break;
							}
						}
						// Known quantities are searched before "e" and "pi", so a quantity named
						// "e" overrides the constant.
						if (quantity == null) {
							// Not found... try to assign some of predetermined constants
							if (symbol.is("e")) {
								function = new Constant(Math.E);
								
							} else if (symbol.is("pi")) {
								function = new Constant(Math.PI);
								
							} else if (allowUnknownQuantity) {
								// Unknown quantity name to be added to set
								function = new Quantity(symbol.getString());
								// Added to the caller's set so later occurrences of the same name,
								// in this or later calls, find and share this one instance.
								knownQuantities.add((Quantity)function);
								
							} else {
								throw new InterpreterException("Unknown symbol: '"+symbol+"'");
							}	
						} else {
							// Use this quantity (instance)
							function = quantity;
						}
					}
					
					if (function != null) {
						functionStack.push(function);
					}
				}
				
			} else if (token instanceof Separator) {
				// Comma character
				boolean leftParenthesisFound = false;
				// Only peeked: the left parenthesis and any function below it stay on the stack
				// for the closing ')'.
				Operator operator = getStackOperator(false);
				while (operator != null && leftParenthesisFound == false) {
					if (!(operator instanceof Parenthesis)) {
						// Move together all operators until left parenthesis is found
						stack.pop();	// Remove the operator from the stack
						addToQueue(operator);		// Add it to the queue
						operator = getStackOperator(false);		// Get next
						
					} else {
						// Right parentheses are never pushed, so any parenthesis reached here is a
						// left one and ends the loop.
						leftParenthesisFound = ((Parenthesis)operator).isLeft();	// Left frame is found
					}
				}
				if (leftParenthesisFound == false) { // No left parenthesis found... 
					throw new InterpreterException("Misplaced separator or mismatched parentheses.");
				}
				
			} else if (token instanceof Parenthesis) {
				// Parenthesis
				Parenthesis parenthesis = (Parenthesis)token;

				if (parenthesis.isLeft() == true) {
					// Push the left frame to the stack
					stack.push(parenthesis);
					
				} else { // Right parenthesis
					boolean leftParenthesisFound = false;
					// Popping variant: the matching '(' is removed together with the operators
					// above it.
					Operator last = getStackOperator(true);
					while (last != null && leftParenthesisFound == false) {
						if (!(last instanceof Parenthesis)) {
							// Move together all operators until left parenthesis is found
							addToQueue(last);		// Add it to the queue
							last = getStackOperator(true);		// Get next
						} else {
							// Left frame is found
							leftParenthesisFound = ((Parenthesis)last).isLeft();
						}
					}
					if (leftParenthesisFound == false) { // No left parenthesis found... 
						throw new InterpreterException("Mismatched parentheses.");
						
					} else if (stack.isEmpty() == false) {
						// Left parenthesis is found... if a function precedes it, 
						// add the function to the queue
						Object stackObject = stack.peek();
						// For example, in "sin(x)", once ')' has removed "(", sin is on top and
						// takes x from the queue.
						if (stackObject instanceof Function) {
							addToQueue((Function)stackObject);
							stack.pop();
						}
					}
				}
				
			} else if (token instanceof Operator) {
				// Operator
				Operator operator = (Operator)token;
				
				boolean currentLefAssoc = operator.leftAssociativity();
				int precedence = operator.getPrecedence();
				int lastPrecedence;
				// Pop all operators with bigger (or equal for left associativity) precedence and put them into the function queue
				for (Operator last = getStackOperator(false); last != null; last = getStackOperator(false)) {
					lastPrecedence = last.getPrecedence();
					// Equal precedence is popped only for left-associative operators. Those group
					// from the left and right-associative ones group from the right.
					if ((currentLefAssoc == true && precedence <= lastPrecedence) || (currentLefAssoc == false && precedence < lastPrecedence)) {
						stack.pop();
						addToQueue(last);
					} else {
						// Lower precedence on the stack
						break;
					}
				}
				// Put the new operator into the stack
				stack.push(operator);
			}
		}
		
		// Move remaining operators
		popOperators();
		
		// Exactly one subtree must remain. Empty input leaves none, and adjacent operands without
		// an operator, like "2x", leave two.
		if (functionStack.size() != 1) {
			throw new InterpreterException("Syntax error (No single function at the end).");
		}
		
		// Popping the result leaves the queue empty for the next call.
		return functionStack.pop();
	}

	/**
	 * Pop all remaining operators and move them to the functionStack
	 */
	protected void popOperators() {
		// Any '(' still on the stack reaches addToQueue and is rejected there, so an unclosed
		// parenthesis ends in an InterpreterException.
		Operator operator = getStackOperator(true);
		while (operator != null) {
			addToQueue(operator);
			operator = getStackOperator(true);
		}
	}
	
	/**
	 * Get (and optionally pop) topmost operator from stack (return null when the stack is empty)
	 */
	protected Operator getStackOperator(boolean pop) throws InterpreterException {
		Object object = null;
		
		if (! stack.empty()) {
			if (pop) {
				object = stack.pop();
			} else {
				object = stack.peek();
			}
		}
		
		if (object == null) {
			return null;
			
		} else if (object instanceof Function) {
			// Function in the stack?? We have missing parentheses... or something like ", f(x, g)"
			throw new InterpreterException("Missing parentheses of the function "+object);
			
		} else if (object instanceof Operator) {
			return (Operator)object;
			
		} else {
			// Unexpected object in the stack
			throw new InterpreterException("Wrong object in the stack: "+object);
		}
	}
	
	
	/**
	 * Adds given operator to the output queue. Take one or two functions (according to operator
	 * type) from the output stack and assign them as arguments of the new function object.
	 */
	protected void addToQueue(Operator operator) {
		Function newFunction = null;
		Function fa, fb;

		// Obtain the first/only one/last argument
		if (functionStack.empty()) {
			throw new InterpreterException("Missing (the last) argument for operator: '"+operator+"'");
		}
		// The top operand is the right-hand one and fb below it is the left, so constructors
		// receive them in source order.
		fa = functionStack.pop();
		
		// Negation?
		if (operator.is('!')) {
			newFunction = new Negation(fa);
			
		} else { // Binary operator
			// Obtain the second argument
			if (functionStack.empty()) {
				throw new InterpreterException("Missing argument for operator: '"+operator+"'");
			}
			fb = functionStack.pop();
	
			// Create new function
			if (operator.is('+')) {
				newFunction = new Addition(fb, fa);
				
			} else if (operator.is('-')) {
				// b - a is created as b + a * (-1)
				newFunction = new Multiplication(fa, new Constant(-1.0));
				newFunction = new Addition(fb, newFunction);
				
			} else if (operator.is('*')) {
				newFunction = new Multiplication(fb, fa);
				
			} else if (operator.is('/')) {
				newFunction = new Division(fb, fa);

			} else if (operator.is('^')) {
				newFunction = new Exponentiation(fb, fa);
			
			} else if (operator.is('<')) {
				newFunction = new LessThan(fb, fa);
				
			} else if (operator.is('>')) {
				newFunction = new GreaterThan(fb, fa);
				
			} else if (operator.is("<=")) {
				newFunction = new LessThanOrEqualTo(fb, fa);
				
			} else if (operator.is(">=")) {
				newFunction = new GreaterThanOrEqualTo(fb, fa);
				
			} else if (operator.is("&&")) {
				newFunction = new And(fb, fa);
				
			} else if (operator.is("||")) {
				newFunction = new Or(fb, fa);
				
			} else if (operator.is("==")) {
				newFunction = new EqualTo(fb, fa);
				
			} else if (operator.is("!=")) {
				// "!=" is built as the negation of EqualTo.
				newFunction = new EqualTo(fb, fa);
				newFunction = new Negation(newFunction);
				
			} else {
				throw new InterpreterException("Cannot add unknown operator "+operator +" to the queue.");
			}
		}
		
		functionStack.push(newFunction);
	}

	
	/**
	 * Adds given function into queue... but look for its arguments from queue head and inserts them.<br />
	 * The function arguments has to be already sorted to correct queue position.
	 */
	protected void addToQueue(Function function) throws InterpreterException {
		// Slot i receives argument i. The last argument is on top of the queue.
		Function[] fs = new Function[3];
		
		if (function instanceof UnaryOperator) {
			// Find arg 1
			if (functionStack.empty()) {
				throw new InterpreterException("Missing argument for function: '"+function+"'");
			}
			// Arguments are popped in reverse and shifted right. For f(a,b,c) with c on top, c is
			// popped first, then b with c moved to slot 1, then a with b and c moved to slots 1
			// and 2.
			fs[0] = functionStack.pop();
			
			// Arity is read from type nesting: the binary and ternary checks run only for a
			// UnaryOperator.
			if (function instanceof cz.zalvero.function.BinaryOperator) {
				// Find arg 2
				if (functionStack.empty()) {
					throw new InterpreterException("Missing argument for function: '"+function+"'");
				}
				fs[1] = fs[0];
				fs[0] = functionStack.pop();

				if (function instanceof TernaryOperator) {
					// Find arg 3
					if (functionStack.empty()) {
						throw new InterpreterException("Missing argument for function: '"+function+"'");
					}
					fs[2] = fs[1];
					fs[1] = fs[0];
					fs[0] = functionStack.pop();
				}
			}
			
			UnaryOperator unaryFunction = (UnaryOperator)function;
			unaryFunction.setFunctionA(fs[0]);
			if (unaryFunction instanceof cz.zalvero.function.BinaryOperator) {
				cz.zalvero.function.BinaryOperator binaryFunction = (cz.zalvero.function.BinaryOperator)unaryFunction;
				binaryFunction.setFunctionB(fs[1]);
				if (binaryFunction instanceof TernaryOperator) {
					TernaryOperator ternaryFunction = (TernaryOperator)binaryFunction;
					ternaryFunction.setFunctionC(fs[2]);
				}
			}
			
		} else if (!(function instanceof AbstractFunction)) {
			throw new InterpreterException("Function "+function+" is not instance of known operator.");
		}

		functionStack.push(function);
	}


	
	/**
	 * Converts given segment of input string into list of tokens
	 */
	public static List<Token> transform (String segment) throws InterpreterException {
		// Split to tokens
		List<Token> resultingTokens = transformUncorrected(segment);
		// Correct the uses of "-"
		resultingTokens = correctMinus(resultingTokens);
		return resultingTokens;
	}
	
	/**
	 * Modifies token list to correct uses of "-"
	 */
	public static List<Token> correctMinus(List<Token> tokens) throws InterpreterException {
		// Correct tokens format
		Token currentToken = null, nextToken = null;
		Operator currentOperator = null, nextOperator = null;
		// Rewrites every '-' that has no left operand into binary form, e.g. "-3" becomes "0-3".
		// Other tokens are copied in order.
		List<Token> resultingTokens = new ArrayList<Token>();
		int count = tokens.size();
		for (int i=0; i < count; i++) {
			// Pass the tokens
			currentToken = nextToken;
			// Lags one token behind: currentToken is the previous token and is emitted only once
			// the following one is known.
			nextToken = tokens.get(i);
			
			currentOperator = nextOperator;
			nextOperator = getOperator(nextToken);
			
			// Store tokens (one step behind)
			if (currentToken != null) {
				// Correct "-"
				if (i == 1 && currentOperator != null && currentOperator.is('-')) {
					// "-3", "-n" or even "-sin(3)"
					// Transform to "0-3", "0-n" or even "0-sin(3)"
					resultingTokens.add(new Number('0'));
					resultingTokens.add(currentOperator);
					
				} else if (currentOperator != null && nextOperator != null) {
					// ... correct "-"; after ")" it is an ordinary binary minus
					if (nextOperator.is('-') && !currentOperator.is(')')) {
						// Something like "345+-123"
						if (currentOperator.is('+') || currentOperator.is('*')) {
							// "345*-sin(x)" 	==> 345 * -1 * sin(x)
							// "345+-sin(x)" 	==> 345 + -1 * sin(x)
							resultingTokens.add(currentOperator);
							resultingTokens.add(new Number("-1"));
							resultingTokens.add(new BinaryOperator('*'));
							
						} else if (currentOperator.is('-')) {
							// "345--456"
							// "345+456"
							resultingTokens.add(new BinaryOperator('+'));
							
						} else if (currentOperator.is('/')) {
							// "345/-456"
							// "345*-1/456"
							resultingTokens.add(new BinaryOperator('*'));
							resultingTokens.add(new Number("-1"));
							resultingTokens.add(currentOperator);
							
						} else if (currentOperator.is('(') || currentOperator.is(',')
								|| currentOperator instanceof BooleanOperator && ((BooleanOperator) currentOperator).isComparison()) {
							// "(-455"     === "(0-455"
							// ", -455"    === ", 0-455"
							// "x>-455"    === "x>0-455", as comparisons bind more loosely than "-"
							resultingTokens.add(currentOperator);
							resultingTokens.add(new Number('0'));
							resultingTokens.add(nextOperator);
							nextToken = null;
							
						} else {
							// Something like "456^-var1"
							// Cannot save this situation
							throw new InterpreterException("Wrong operator sequence: '"+currentOperator + nextOperator+"'");
						}
						
						// The "-" token has been processed
						nextToken = null;
					
					} else {
						// Single occurrence of previous token
						resultingTokens.add(currentOperator);
					}
					
				} else {
					// Not an operator => transfer the previous token to return
					resultingTokens.add(currentToken);
				}
			}

			// The final token is never the current one inside the loop, so it is added here.
			if (i == count-1) {
				// The last step 
				resultingTokens.add(nextToken);
			}
		}
		
		return resultingTokens;
	}
	
	/**
	 * Returns operator if the token is an operator
	 * @return Operator or null if not operator
	 */
	protected static Operator getOperator(Token token) {
		Operator operator = null;
		
		if (token instanceof Operator) {
			operator = (Operator)token;
		}
		
		return operator;
	}
	
	/**
	 * Converts given segment of input string into list of tokens
	 * without corrections of "-".
	 */
	public static List<Token> transformUncorrected (String segment) throws InterpreterException {
		List<Token> resultingTokens = new ArrayList<Token>();
		Token currentToken = null;
		char previousCharacter = 0, currentCharacter = 0;
		boolean characterAdded;
		
		// Walk through the whole given string
		for (int i=0; i<segment.length(); i++) {
			previousCharacter = currentCharacter;
			currentCharacter = segment.charAt(i);
			// Whitespace only separates tokens. A character the current token rejects starts a new
			// one, so "2*x" needs no spaces.
			if (currentToken == null) {
				// Skip white characters
				if (Character.isWhitespace(currentCharacter) == false) {
					// First character is not whitespace => create the token
					currentToken = createToken(currentCharacter);
				}
				
			} else { // The current token has been already created
				// Check whether character of string is whitespace or not 
				if (Character.isWhitespace(currentCharacter)) {
					// Whitespace ends the current token => Store it and continue
					resultingTokens.add(currentToken);
					currentToken = null;
				
				} else {
					// Try to add the character to the current token
					characterAdded = currentToken.added(currentCharacter);
					if (characterAdded == false) {
						// Not added: store the current token and create a new one
						resultingTokens.add(currentToken);
						currentToken = createToken(currentCharacter);
					}
				}
			}
		}

		if (currentToken != null) {
			// Last token is still not added
			resultingTokens.add(currentToken);
		}
	
		return resultingTokens;
	}
	
	
	/**
	 * Creates a token starting with the given character
	 */
	public static Token createToken(char character) throws InterpreterException {
		// Only the first character decides the token type. Symbols must start with a lowercase
		// letter and numbers with a digit, so "Sin" or ".5" throw.
		Token token;
	
		if (character == '+' || character == '-' || character == '*' || character == '/' || character == '^') {
			// Create operator
			token = new BinaryOperator(character);
			
		} else if (character == '!' || character == '<' || character == '>' || character == '=' || character == '&' || character == '|') {
			// Boolean operator
			token = new BooleanOperator(character);
		
		} else if (character == '(' || character == ')') {
			// Create parenthesis
			token = new Parenthesis(character);
	
		} else if (character == ',') {
			// Separator (next argument of the function)
			token = new Separator();
	
		} else if (character >= '0' && character <= '9') {
			// Create number
			token = new Number(character);
		
		} else if (character >= 'a' && character <= 'z') {
			// Function name or symbol
			token = new Symbol(character);
		
		} else {
			// Error...
			throw new InterpreterException("Wrong token character '"+character+"' at the start of a token.");
		}
	
		return token;
	}

	
	
	
	
	public static void main(String[] args) throws Exception {
		// Only the last assigned expression is parsed.
		String message = "-10-(3+4)*5+2*7.2e-1^2/3";
		message = "-3^(-2)";
		message = "2*rnd()";
		List<Token> list = Interpreter.transform(message);
		System.out.println("Input: "+message);
		for (Token token : list) {
			System.out.print(token);
		}
		System.out.println();
		
		Interpreter interpreter = new Interpreter();
		Set<Quantity> quantities = new HashSet<Quantity>();
		boolean allowNewQuantity = true;
		// With allowNewQuantity true, unknown names become quantities collected in the set.
		Function function = interpreter.interpret(message,"x", quantities, allowNewQuantity);
		System.out.print(function +"\n\n ");
		function = function.degenerate();
		System.out.println(function);
		System.out.println("f(1.0)="+function.getValue(1.0));
		System.out.println("pocet kvantit:" +quantities.size());
	}

}
