/*
 * Mutable pair of integer grid coordinates with public X and Y fields.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

public class ModelGridPoint {
    public int X, Y;

    public ModelGridPoint(int x, int y){
        this.X = x;
        this.Y = y;
    }
}
