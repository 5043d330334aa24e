CREATE TABLE pim_user (username VARCHAR(64) NOT NULL, password VARCHAR(64) NOT NULL, role VARCHAR(64) NOT NULL);
INSERT INTO pim_user VALUES ('carol', 'carolpw', 'user'), ('carol', 'carolpw', 'auditor'), ('dave', 'davepw', 'user');
