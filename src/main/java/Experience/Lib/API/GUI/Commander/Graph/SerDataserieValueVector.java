/*
 * A typed vector of SerDataserieValue elements; the sized constructor pre-fills it with iElements
 * entries valued (0.0, 0.0), so a zero or negative count leaves it empty.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.Util.SerializableTypes.ExpSerailizableVector;

public class SerDataserieValueVector extends ExpSerailizableVector<SerDataserieValue> {

    public SerDataserieValueVector() {
        super (SerDataserieValue.class);
    }
                                            
    public SerDataserieValueVector(int iElements) {
        super (SerDataserieValue.class);
        for (int i = 0; i<iElements; i+=1)
            this.add(new SerDataserieValue(0.0,0.0));
    }

}
