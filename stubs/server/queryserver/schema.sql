-- Schema and seed for the stand-in query server (H2).
-- Statements end with ";" (no ";" inside values); "--" starts a comment line.

CREATE TABLE IF NOT EXISTS users (
    idusers INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR,
    password VARCHAR,
    nome VARCHAR,
    leveltornei INT,
    levelsquadre INT,
    levelcalendario INT,
    levelcomunicati INT,
    levelallenamenti INT,
    levelclassifiche INT,
    levelcampionati INT
);

CREATE TABLE IF NOT EXISTS tornei (
    idtornei INT AUTO_INCREMENT PRIMARY KEY,
    torneo VARCHAR,
    anno INT,
    sport VARCHAR,
    tipotorneo VARCHAR,
    federazione VARCHAR,
    squadra VARCHAR,
    allenatore VARCHAR,
    aiutoallenatore VARCHAR,
    accompagnatore VARCHAR,
    palestra VARCHAR,
    telefono VARCHAR,
    indirizzo VARCHAR,
    localita VARCHAR,
    urlclassifica VARCHAR
);

CREATE TABLE IF NOT EXISTS calendario (
    idcalendario INT AUTO_INCREMENT PRIMARY KEY,
    idtornei INT,
    data VARCHAR,
    ora VARCHAR,
    fuoricasa INT,
    puntifatti INT,
    puntisubiti INT,
    avversario VARCHAR,
    palestra VARCHAR,
    telefono VARCHAR,
    indirizzo VARCHAR,
    localita VARCHAR,
    email VARCHAR,
    allenatore VARCHAR,
    dirigente VARCHAR,
    ritrovo VARCHAR,
    note VARCHAR
);

-- Seed: the guest user only (password = md5('guest')).
INSERT INTO users (username, password, nome, leveltornei, levelsquadre, levelcalendario,
                   levelcomunicati, levelallenamenti, levelclassifiche, levelcampionati)
VALUES ('guest', '084e0343a0486ff05530df6c705c8bb4', 'Ospite', 0, 0, 3, 3, 0, 3, 3);
