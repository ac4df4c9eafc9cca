/*
 * Declares four remote calls with int results; the CProcInfoHolder and CSorgenteHandleHolder
 * parameters carry output values back to the caller.
 */
package Experience.Corba.Proc;

import Experience.Corba.StructuresDefinition.CProcInfoHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;

public interface IProcOperations  extends Experience.Corba.ExpService.IExpServiceOperations
{
  int CreateProcess (String name, String szCmdLine, ExpApplicationRef parentRef, CProcInfoHolder pInfo);
  int GetProcInfoByRef (ExpApplicationRef ref, CProcInfoHolder pInfo);
  int GetProcInfoTable (CSorgenteHandleHolder sorgente);
  int Kill (ExpApplicationRef ref);
} // interface IProcOperations
