package ir.cyrenex.maqsudekhelghat;

/**
 * Static fields are shared across activities. Fadak sets page and section before opening Matn.
 */
public class Conter {  
  
    public static int section = 1;
    public static int page = 1;
    public static String data = "0";
}
