package cz.zalvero.function;

/**
 * Definicni obor kterekoliv funkce.
 * Muze zacinat (skoncit) v libovolnem nenulovem bode i v nule.
 * Muze obsahovat zacatek (konec) ci nemuze jej obsahovat.
 */
public class Domain
{
	// An levy okraj definicniho oboru.
	private double leftX;
	// An pravy okraj definicniho oboru.
	private double rightX;

	// An obsahuje levy okraj definicniho oboru.
	private boolean containsLeft;
	// An obsahuje pravy okraj definicniho oboru .
	private boolean containsRight;

	// An funkce odpovidajici tomuto intervalu.
	private Function function;

	/**
	 * Konstruktor vytvori instanci oboru.
	 *
	 * @param leftX An levy okraj definicniho oboru.
	 * @param rightX An pravy okraj definicniho oboru.
	 * @param containsLeft An true, obsahuje-li levy okraj intervalu.
	 * @param containsRight An true, obsahuje-li pravy okraj intervalu.
	 */
	public Domain(double leftX,double rightX,boolean containsLeft,boolean containsRight)
	{
		// The bounds are stored as given, and leftX <= rightX is not checked.
		this.leftX = leftX;
		this.rightX = rightX;
		this.containsLeft = containsLeft;
		this.containsRight = containsRight;
	}
	// Nastavuje a vraci vlastnosti objektu.
	/**
	 * Vraci levy okraj.
	 * 
	 * @return levy okraj
	 */
	public double getLeftX()
	{
		return leftX;
	}
	/**
	 * Vraci pravy okraj.
	 *
	 * @return An pravy okraj definicniho oboru.
	 */
	public double getRightX()
	{
		return rightX;
	}
	/**
	 * Vraci delku intervalu.
	 * 
	 * @return delka intervalu.
	 */
	public double getLength()
	{
		// This is negative if the bounds were passed reversed, and the endpoint flags do not
		// affect it.
		return rightX - leftX;
	}
	/**
	 * Nastavuje funkci prirazenou k intervalu.
	 *
	 * @param function Function
	 */
	public void setFunction(Function function)
	{
		this.function = function;
	}
	/**
	 * Vraci funkci prirazenou k intervalu.
	 *
	 * @return Function
	 */
	public Function getFunction()
	{
		return function;
	}

	/**
	 * Testuje, zdali tento obor zahrnuje nebo nezahrnuje zadane cislo
	 * s ohledem na ohranicujici okraje.
	 *
	 * @param x
	 * @return
	 */
	public boolean contains(double x)
	{
		// Je-li uvnitr intervalu nebo na zahrnutem okraji
		if (  (  x >  leftX && x <  rightX )
		    ||(  x == leftX && containsLeft)
		    ||(  x ==rightX && containsRight))
		{
			// Endpoints need exact equality, and NaN is never contained. For example, [0,1) with
			// containsLeft only contains 0 but not 1.
			return true;
		}
		// Nenaleznul
		else
		{
			return false;
		}
	}
	/**
	 * Vraci vlastnosti tohoto oboru v textove podobe.
	 */
	public String toString()
	{
		// Object.toString adds the class name and hash code as a prefix.
		String string = super.toString();
		string += "(interval: [";
		string += getLeftX();
		string += ",";
		string += getRightX();
		string += "], function:\n";
		// function must be set before this call, otherwise this throws NullPointerException.
		string += "\t"+function.toString();
		string += ")";
		return string;
	}
}
