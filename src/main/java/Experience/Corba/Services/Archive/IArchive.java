/*
 * Client-facing archive type, joining the archive operations with the base IExpService interface.
 */
package Experience.Corba.Services.Archive;

public interface IArchive extends IArchiveOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity 
{
} // interface IArchive
