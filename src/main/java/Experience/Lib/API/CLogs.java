/*
 * Client-side cursor over the Log base service. Write sends one record on its own. Reading is done
 * by calling Open, then Next repeatedly, then Close. The handle that OpenLog returns is kept in
 * m_oIntHolder and passed to NextLog and CloseLog. Write, Open, Next and Close each map a service
 * return of 0 to true and anything else to false.
 */
package Experience.Lib.API;

import Experience.Corba.Log.ILog;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

import org.omg.CORBA.IntHolder;

public class CLogs {
	 		private String m_sBookName;
			/**
			 * Filled by OpenLog and only meaningful after a successful Open; Next and Close reuse
			 * it, so one instance tracks one open log at a time.
			 */
			private IntHolder m_oIntHolder = new IntHolder();
			
			public boolean Write(CSorgenteHandle logData)
			{
				if (null == logData)
				{
					throw new IllegalArgumentException("CLogs.Write: logData == null");
				}

				ILog oILog = BaseServices.GetLog();
				int iRetVal = oILog.WriteLog(logData);
				
				if(iRetVal == 0)
				{
					return true;
				}

				return false;
			}
			
			public boolean Open(String appName, CSorgenteHandle date1, CSorgenteHandle date2, int level, int maxRows)
			{
				ILog oILog = BaseServices.GetLog();
				int iRetVal = oILog.OpenLog(appName, date1, date2, level, maxRows, m_oIntHolder);

				if(iRetVal == 0)
				{
					return true;
				}
				
				return false;
			}
			
			public boolean Next(CSorgenteHandle logData)
			{
				ILog oILog = BaseServices.GetLog();
				CSorgenteHandleHolder oCSorgenteHandleHolder = new CSorgenteHandleHolder();
				oCSorgenteHandleHolder.value = logData;
				int iRetVal = oILog.NextLog(m_oIntHolder.value, oCSorgenteHandleHolder);
				
				if(iRetVal == 0)
				{
					// The service may replace the holder's value, so the result is copied back
					// into the caller's object, which then carries the record.
					Experience.Lib.CSorgenteManager.CopyHandle(oCSorgenteHandleHolder.value, logData);
					return true;
				}

				return false;
			}

			public boolean Close()
			{
				ILog oILog = BaseServices.GetLog();
				int iRetVal = oILog.CloseLog(m_oIntHolder.value);
				
				if(iRetVal == 0)
				{
					return true;
				}
				
				return false;
			}

			public void SetBook(String bookName)
			{
				m_sBookName = bookName;
			}
	
}
