/*
 * Builds objects from a class name through reflection. One overload uses the no-argument
 * constructor; the other finds the public constructor matching aoParClass and passes it aoPar. Any
 * failure is logged and rethrown as an ExpException whose message names only the class.
 */
package Experience.Lib.Util;

import Experience.Lib.Exceptions.ExpException;

import java.lang.reflect.Constructor;

/**
 * Crea istanze di classi a partire dal nome della classe.
 * Si utilizzano metodi di reflection
 */
public class ExpReflection
{
  public static Object CreateInstanceForClass(
      String sClassName)
      throws ExpException
  {
    Object oComponent=null;
    try
    {
      Class oClass=Class.forName(sClassName);
      oComponent=oClass.newInstance();
    }
    catch (Exception oEx)
    {
      O.log(oEx);
      throw new ExpException("REFLECTION: Errore di istanziazione della classe: " +
                             sClassName);
    }

    return oComponent;
  }

  public static Object CreateInstanceForClass(
      String sClassName, Class[] aoParClass, Object[] aoPar) throws
      ExpException
  {
    Object oComponent = null;
    try
    {
      Class oClass = Class.forName(sClassName);
      // getConstructor matches only a public constructor whose parameter types equal aoParClass
      // exactly and in order, and aoPar must line up with them.
      Constructor oConstructor = oClass.getConstructor(aoParClass);
      oComponent = oConstructor.newInstance(aoPar);
    }
    catch (Exception oEx)
    {
      O.log(oEx);
      throw new ExpException("REFLECTION: Errore di istanziazione della classe: " +
                             sClassName);
    }

    return oComponent;
  }

}
