/*
 * Declares the five data servant operations that IExpDataServantPOA dispatches to. Several of them
 * select data by a type string and an int reference date.
 */
package Experience.Corba.ExpService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;

public interface IExpDataServantOperations extends IExpServiceOperations {
    int[] GetReferenceDates(String sType,  int iDtBegin,  int iDtEnd);
    int GetSerializationSize(String sType,  int iDtRef);
    CSorgenteHandle GetSerialization(String sType,  int iDtRef);
    int Archive(CSorgenteHandle oSource);
    int Delete(String sType,  int iDtRef);
}
