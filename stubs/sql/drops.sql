-- Stand-in for the DROPS SQL Server that Lib/Suppliers/Drops and Lib/Suppliers/Data/MeteoModel query:
-- the tables (only the columns the procedures need) and the stored procedures, written for MariaDB
-- from their callers. Parameters come in the order the code sets them; dates are 'yyyyMMddHHmm'
-- strings as the code passes and reads them; station coordinates and radar corners are degrees
-- times 10000, as the code divides them. The database is the catalog CDropsSupplier selects.
-- Loaded by stubs/sql/load.sh; tests and runs load their own rows.

CREATE DATABASE IF NOT EXISTS VITORCHIANO;
USE VITORCHIANO;

-- Stations (Drops.CDataStationSupplier)
CREATE OR REPLACE TABLE ACRO4_Stazioni (
	cGn VARCHAR(20) NOT NULL PRIMARY KEY,
	cName VARCHAR(100) NOT NULL,
	cLat INT NOT NULL,
	cLon INT NOT NULL,
	cAlt INT NOT NULL,
	cComune VARCHAR(100),
	cProv VARCHAR(50),
	cRegion VARCHAR(50),
	cNation VARCHAR(50),
	cBacino VARCHAR(100)
);

-- Sensor types of each station: the EObservationType strings (P, I, Q, T, ...)
CREATE OR REPLACE TABLE ACRO4_Sensori (
	cGn VARCHAR(20) NOT NULL,
	cType VARCHAR(8) NOT NULL,
	PRIMARY KEY (cGn, cType)
);

-- Radars and their images (Drops.CRadarImageSupplier); datas is zlib-compressed, one byte per cell
CREATE OR REPLACE TABLE ACRO4_Radar (
	id INT NOT NULL PRIMARY KEY,
	name VARCHAR(100) NOT NULL,
	lon FLOAT NOT NULL,
	lat FLOAT NOT NULL
);

CREATE OR REPLACE TABLE ACRO4_RadarImages (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	radarId INT NOT NULL,
	idType VARCHAR(20) NOT NULL,
	dateRef CHAR(12) NOT NULL,
	quota FLOAT NOT NULL,
	dimX INT NOT NULL,
	dimY INT NOT NULL,
	lonSW INT NOT NULL,
	latSW INT NOT NULL,
	lonNE INT NOT NULL,
	latNE INT NOT NULL,
	formula VARCHAR(255) NOT NULL,
	datas LONGBLOB NOT NULL
);

-- Model fields per variable and run (Drops.LAMISupplier): data is the zlib-compressed little-endian
-- floats, level-major, then time, then rows bottom-up; levels are the '#'-joined level names
CREATE OR REPLACE TABLE Storm_Data (
	var VARCHAR(50) NOT NULL,
	dtRun CHAR(12) NOT NULL,
	nX INT NOT NULL,
	nY INT NOT NULL,
	nZ INT NOT NULL,
	nT INT NOT NULL,
	dT INT NOT NULL,
	levels VARCHAR(255) NOT NULL,
	data LONGBLOB NOT NULL,
	PRIMARY KEY (var, dtRun)
);

-- Meteo-model runs (CubeModelSupplier, MeteoModelRetriever): data is the record with its 20-byte header
CREATE OR REPLACE TABLE Experience_MeteoModel (
	modelType VARCHAR(50) NOT NULL,
	runDate CHAR(12) NOT NULL,
	nX INT NOT NULL,
	nY INT NOT NULL,
	nZ INT NOT NULL,
	nT INT NOT NULL,
	data LONGBLOB NOT NULL,
	PRIMARY KEY (modelType, runDate)
);

DELIMITER //

-- Station procedures: (sensor type, value); type 'ALL' takes every station
CREATE OR REPLACE PROCEDURE ACRO4_GetStationByName(IN p_type VARCHAR(8), IN p_name VARCHAR(100))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cName LIKE p_name
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type))
	ORDER BY s.cName //

CREATE OR REPLACE PROCEDURE ACRO4_GetByDataStationCode(IN p_type VARCHAR(8), IN p_code VARCHAR(20))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cGn = p_code
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type)) //

CREATE OR REPLACE PROCEDURE ACRO4_GetByDataStationRegion(IN p_type VARCHAR(8), IN p_region VARCHAR(50))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cRegion = p_region
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type))
	ORDER BY s.cName //

CREATE OR REPLACE PROCEDURE ACRO4_GetByDataStationDistrict(IN p_type VARCHAR(8), IN p_district VARCHAR(50))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cProv = p_district
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type))
	ORDER BY s.cName //

CREATE OR REPLACE PROCEDURE ACRO4_GetByDataStationBasin(IN p_type VARCHAR(8), IN p_basin VARCHAR(100))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cBacino = p_basin
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type))
	ORDER BY s.cName //

-- (type, latitude bottom, latitude top, longitude left, longitude right), degrees times 10000
CREATE OR REPLACE PROCEDURE ACRO4_GetByDataStationArea(IN p_type VARCHAR(8), IN p_latB INT, IN p_latT INT, IN p_lonL INT, IN p_lonR INT)
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE s.cLat BETWEEN p_latB AND p_latT AND s.cLon BETWEEN p_lonL AND p_lonR
	AND (p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type))
	ORDER BY s.cName //

CREATE OR REPLACE PROCEDURE ACRO4_GetAllStations(IN p_type VARCHAR(8))
	SELECT s.cGn, s.cName, s.cLat, s.cLon, s.cAlt, s.cComune, s.cProv, s.cRegion, s.cNation FROM ACRO4_Stazioni s
	WHERE p_type = 'ALL' OR EXISTS (SELECT 1 FROM ACRO4_Sensori x WHERE x.cGn = s.cGn AND x.cType = p_type)
	ORDER BY s.cName //

CREATE OR REPLACE PROCEDURE ACRO4_GetBasinsList()
	SELECT DISTINCT cBacino FROM ACRO4_Stazioni WHERE cBacino IS NOT NULL AND cBacino <> '' ORDER BY cBacino //

-- Radar procedures
CREATE OR REPLACE PROCEDURE ACRO4_GetRadarNames()
	SELECT id, name, lon, lat FROM ACRO4_Radar ORDER BY name //

CREATE OR REPLACE PROCEDURE ACRO4_GetRadarIdByName(IN p_name VARCHAR(100))
	SELECT id FROM ACRO4_Radar WHERE name = p_name //

-- (date to, image type pattern, radar id, date from)
CREATE OR REPLACE PROCEDURE ACRO4_GetQuotaFromRadar(IN p_dateTo CHAR(12), IN p_type VARCHAR(20), IN p_radarId INT, IN p_dateFrom CHAR(12))
	SELECT DISTINCT quota FROM ACRO4_RadarImages
	WHERE radarId = p_radarId AND idType LIKE p_type AND dateRef BETWEEN p_dateFrom AND p_dateTo
	ORDER BY quota //

-- (date to, image type pattern, radar id, date from, height or elevation angle)
CREATE OR REPLACE PROCEDURE ACR04_getRadarImages(IN p_dateTo CHAR(12), IN p_type VARCHAR(20), IN p_radarId INT, IN p_dateFrom CHAR(12), IN p_quota FLOAT)
	SELECT id, datas, dimX, dimY, lonSW, latSW, lonNE, latNE, formula, dateRef, quota FROM ACRO4_RadarImages
	WHERE radarId = p_radarId AND idType LIKE p_type AND dateRef BETWEEN p_dateFrom AND p_dateTo
	AND ABS(quota - p_quota) < 0.001
	ORDER BY dateRef //

-- (variable, run date): descr is "<compressed size>#<level>#<level>..."
CREATE OR REPLACE PROCEDURE SPStorm_getData(IN p_var VARCHAR(50), IN p_dtRun CHAR(12))
	SELECT nX, nY, nZ, nT, dT, CONCAT(LENGTH(data), '#', levels) AS descr, data AS `blob` FROM Storm_Data
	WHERE var = p_var AND dtRun = p_dtRun //

-- (model type, from, to): the runs in the window, newest first
CREATE OR REPLACE PROCEDURE SPExperience_GetDateRef(IN p_type VARCHAR(50), IN p_from CHAR(12), IN p_to CHAR(12))
	SELECT DISTINCT runDate FROM Experience_MeteoModel
	WHERE modelType = p_type AND runDate BETWEEN p_from AND p_to
	ORDER BY runDate DESC //

-- (model type, run date, real date, OUT run used): the newest run not after the run date nor the
-- real date; with none, the run used is the one asked for and the result set is empty
CREATE OR REPLACE PROCEDURE SPExperience_GetMeteoModel(IN p_type VARCHAR(50), IN p_runDate CHAR(12), IN p_realDate CHAR(12), OUT p_usedRun CHAR(12))
BEGIN
	SELECT MAX(runDate) INTO p_usedRun FROM Experience_MeteoModel
	WHERE modelType = p_type AND runDate <= p_runDate AND runDate <= p_realDate;
	SET p_usedRun = COALESCE(p_usedRun, p_runDate);
	SELECT nX, nY, nZ, nT, LENGTH(data) AS dataLen, data FROM Experience_MeteoModel
	WHERE modelType = p_type AND runDate = p_usedRun;
END //

DELIMITER ;

-- The login Drops.LAMISupplier opens its connection with
CREATE USER IF NOT EXISTS 'dbuser'@'localhost' IDENTIFIED BY '<DB_PASSWORD>';
CREATE USER IF NOT EXISTS 'dbuser'@'127.0.0.1' IDENTIFIED BY '<DB_PASSWORD>';
GRANT SELECT, EXECUTE ON VITORCHIANO.* TO 'dbuser'@'localhost';
GRANT SELECT, EXECUTE ON VITORCHIANO.* TO 'dbuser'@'127.0.0.1';
