package ir.cyrenex.maqsudekhelghat;

/**
 * Static fields are shared across activities. Fadak sets pgs and i before opening Matn.
 */
public class Conter {  
  
    public static int i = 1;
    public static int pgs = 1;
    public static String data = "0";
}
