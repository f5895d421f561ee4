package cz.zalvero.pointsequence.transformation;

/**
 * Rozhraní pro vzdálenostní transformace.
 */
public interface Distant {
    
    /**
     * Nastaví hodnotu vzdálenosti mezi body.
     * 
     * @param distance vzdálenost bodů
     */
    public void setDistance(double distance);

    
    
    /**
     * Vrátí nastavenou vzdálenost mezi body.
     * 
     * @return vzdálenost bodů
     */
    public double getDistance();
    
}
