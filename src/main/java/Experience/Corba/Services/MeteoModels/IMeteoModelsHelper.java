/*
 * Converts between CORBA object references and IMeteoModels. read takes a reference from a stream
 * and narrows it, and write puts one on a stream. The narrow methods wrap a generic reference in
 * an _IMeteoModelsStub that shares its delegate.
 */
package Experience.Corba.Services.MeteoModels;


abstract public class IMeteoModelsHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/MeteoModels/IMeteoModels:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.MeteoModels.IMeteoModels that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.MeteoModels.IMeteoModels extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // An interface TypeCode needs only the repository id and name, so no recursion guard is kept
    // here, unlike the struct helper.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Experience.Corba.Services.MeteoModels.IMeteoModelsHelper.id (), "IMeteoModels");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Experience.Corba.Services.MeteoModels.IMeteoModels read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_IMeteoModelsStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.MeteoModels.IMeteoModels value)
  {
    ostream.write_Object (value);
  }

  public static IMeteoModels narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IMeteoModels)
      return (IMeteoModels)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The cast assumes the reference is an ObjectImpl. The new stub forwards its calls through
      // the same delegate, so it reaches the same remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IMeteoModelsStub stub = new _IMeteoModelsStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static IMeteoModels unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IMeteoModels)
      return (IMeteoModels)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IMeteoModelsStub stub = new _IMeteoModelsStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
